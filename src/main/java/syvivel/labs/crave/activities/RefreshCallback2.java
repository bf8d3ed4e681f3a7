/*
 * Cancel callback that calls cancel on the given SimpleFileSaver, for use where a cancelable
 * loading view runs a CancelCallback after hiding itself.
 */
package syvivel.labs.crave.activities;

import syvivel.labs.crave.gif.SimpleFileSaver;

class RefreshCallback2 implements CraveActivity.CancelCallback {
    final CraveStreamActivity activity;
    final SimpleFileSaver refresher;

    RefreshCallback2(CraveStreamActivity activity, SimpleFileSaver refresher) {
        this.activity = activity;
        this.refresher = refresher;
    }

    @Override
    public void execute() {
        refresher.cancel();
    }
}
