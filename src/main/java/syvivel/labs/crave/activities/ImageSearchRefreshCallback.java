/*
 * Cancel hook for the image search screen: when run, it cancels the search held by the activity's
 * search presenter.
 */
package syvivel.labs.crave.activities;

class ImageSearchRefreshCallback implements CraveActivity.CancelCallback {
    final ImageSearchActivity activity;

    ImageSearchRefreshCallback(
            final ImageSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        this.activity.searchPresenter.cancelSearch();
    }
}
