/*
 * Immutable pair of a product id and a purchase token; PurchaseResult passes its arguments
 * straight to this constructor.
 */
package syvivel.labs.crave.iap;

/**
 * A purchase the billing service lists as owned.
 */
public class OwnedPurchase {
    private final String productId;
    private final String purchaseToken;

    public OwnedPurchase(String productId, String orderId, String purchaseToken) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }

    public String getProductId() {
        return productId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
