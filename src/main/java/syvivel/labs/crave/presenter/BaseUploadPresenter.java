/*
 * Adds nothing to BasePresenter; AudioUploadPresenter extends it.
 */
package syvivel.labs.crave.presenter;

public class BaseUploadPresenter extends BasePresenter {
}
