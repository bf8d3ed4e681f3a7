/*
 * Callbacks that the presenter and its listeners drive; showError receives presenter codes such as
 * 22, 23, 24 and 29 as well as forwarded billing codes.
 */
package syvivel.labs.crave.iap;

import java.util.HashMap;

public interface IapView {

    public void showProducts(HashMap<String, SubscriptionPackage> prices, int badge);

    public void showError(int code);

    public void showRestoreComplete();

    public void showRestoreFailed();

    public void showPricesLoaded();

    public void onPurchaseCompleted();

    public void onUserCancelled();
}
