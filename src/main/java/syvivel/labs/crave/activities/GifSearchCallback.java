/*
 * Cancel callback that stops the running search through the activity's presenter.
 */
package syvivel.labs.crave.activities;

class GifSearchCallback implements CraveActivity.CancelCallback {

    GifSearchCallback(GifSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.presenter.cancelSearch();
    }

    final GifSearchActivity activity;
}
