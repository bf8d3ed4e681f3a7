/*
 * Turns IapManager events into presenter steps. Readiness prices the packages and checks for
 * unconsumed purchases, and a purchase starts receipt verification. A consume after a purchase
 * syncs the profile, and a found list starts the verification queue. Errors clear processing and
 * go to the view.
 */
package syvivel.labs.crave.iap;

import java.util.LinkedList;
import java.util.List;

import syvivel.labs.crave.gif.Logger2;

class PresenterListener implements IapListener {

    final IapPresenter presenter;

    PresenterListener(IapPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBillingReady() {
        presenter.billingReady = true;
        // Pricing runs before the unconsumed check, so showProducts is called first.
        presenter.updatePackagePrices();
        presenter.refreshUnconsumed();
    }

    @Override
    public void onError(int code) {
        presenter.processing = false;
        // Code 1 goes to onUserCancelled; every other code, including 10 and 11, goes to
        // showError.
        if (code == 1) {
            presenter.view.onUserCancelled();
        } else {
            presenter.view.showError(code);
        }
    }

    @Override
    public void onPurchased(PurchaseResult result) {
        Logger2.log("IAPPresenter", "onPurchase: completed - verifying");
        String productId = result.getProductId();
        String token = result.getPurchaseToken();
        presenter.verifyReceipt(productId, token);
    }

    @Override
    public void onConsumed(String productId) {
        Logger2.log("IAPPresenter", "onConsume: consumed: " + productId);
        presenter.syncPurchases();
    }

    @Override
    public void onUnconsumedFound(List<OwnedPurchase> unconsumed) {
        if (unconsumed != null && !unconsumed.isEmpty()) {
            Logger2.log("IAPPresenter", "FOUND UNCONSUMED PRODUCTS FOUND");
            presenter.processing = true;
            // Copied into a LinkedList because verifyNext pops items from its front.
            LinkedList<OwnedPurchase> items = new LinkedList<>();
            items.addAll(unconsumed);
            presenter.verifyNext(items);
        } else {
            Logger2.log("IAPPresenter", "NO UNCONSUMED PRODUCTS FOUND");
            // Clearing processing here is what first allows purchaseProduct after startup when
            // nothing is left unconsumed.
            presenter.processing = false;

            if (!presenter.restoring) {
                presenter.view.showRestoreComplete();
            } else {
                presenter.finishRestore();
            }
        }
    }
}
