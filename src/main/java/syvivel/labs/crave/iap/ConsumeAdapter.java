/*
 * Continues or stops the presenter's unconsumed-purchase chain after each consume: success
 * verifies the next queued purchase, and failure ends a restore with failRestore or shows error
 * 22.
 */
package syvivel.labs.crave.iap;

import syvivel.labs.crave.gif.Logger2;

class ConsumeAdapter implements ConsumeEvents.ConsumeCallback {

    final VerifyUnconsumedCallback parent;

    ConsumeAdapter(VerifyUnconsumedCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onConsumed(String productId) {
        Logger2.log("IAPPresenter", "verifyUnConsumedProducts onProductsConsumed: " + productId);
        // Passes on the same queue the parent popped from, so verification proceeds until it is
        // empty.
        parent.presenter.verifyNext(parent.remaining);
    }

    @Override
    public void onConsumeError(int error) {
        if (parent.presenter.restoring) {
            parent.presenter.failRestore();
        } else {
            parent.presenter.view.showError(22);
        }
    }
}
