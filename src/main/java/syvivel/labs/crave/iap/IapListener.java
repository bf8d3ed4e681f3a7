/*
 * Events that IapManager and BillingHandler raise for the presenter through PresenterListener:
 * readiness, error codes, consumption, unconsumed purchases and completed purchases.
 */
package syvivel.labs.crave.iap;

import java.util.List;

public interface IapListener {

    public void onBillingReady();

    public void onError(int code);

    public void onConsumed(String productId);

    public void onUnconsumedFound(List<OwnedPurchase> unconsumed);

    public void onPurchased(PurchaseResult result);

}
