package syvivel.labs.crave.iap;

/**
 * A purchase the billing service reports as just completed.
 */
public class PurchaseResult extends OwnedPurchase {
    public PurchaseResult(String productId, String orderId, String purchaseToken) {
        super(productId, orderId, purchaseToken);
    }
}
