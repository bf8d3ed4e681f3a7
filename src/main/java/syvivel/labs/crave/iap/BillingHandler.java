/*
 * Passes the billing library's callbacks on to the IapManager's listener and logs each event under
 * the manager's tag. Purchase, error and initialization events are forwarded only when a listener
 * is set. A restored purchase history is only logged, with the owned product and subscription ids
 * read from the manager's shared billing processor.
 */
package syvivel.labs.crave.iap;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import java.util.Iterator;

import syvivel.labs.crave.gif.Logger2;

class BillingHandler implements BillingProcessor.IBillingHandler {

    final IapManager manager;

    BillingHandler(IapManager manager) {
        this.manager = manager;
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        Logger2.log("IAPManagerImpl", "onProductPurchased: " + productId);
        if (manager.listener != null) {
            // Copies the product id, order id and purchase token into a PurchaseResult, which the
            // presenter's listener uses to start server receipt verification.
            PurchaseResult result = new PurchaseResult(productId, details.orderId, details.purchaseToken);
            manager.listener.onPurchased(result);
        }
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        Logger2.log("IAPManagerImpl", "onBillingError: " + Integer.toString(errorCode));
        if (manager.listener != null) {
            manager.listener.onError(errorCode);
        }
    }

    @Override
    public void onBillingInitialized() {
        Logger2.log("IAPManagerImpl", "Billing Processor Initialized.");
        if (manager.listener != null) {
            manager.listener.onBillingReady();
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {
        {
            // Log owned product and subscription ids
            Iterator<String> iterator =
                    manager.billingProcessor.listOwnedProducts().iterator();
            // Nothing reaches the listener on a history restore; these loops only write each owned
            // id to the log.
            while (iterator.hasNext()) {
                Logger2.log("IAPManagerImpl", "Owned Managed Product: " + iterator.next());
            }
        }

        {
            Iterator<String> iterator =
                    manager.billingProcessor.listOwnedSubscriptions().iterator();
            while (iterator.hasNext()) {
                Logger2.log("IAPManagerImpl", "Owned Subscription: " + iterator.next());
            }
        }
    }
}
