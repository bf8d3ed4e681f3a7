package syvivel.labs.crave.iap;

/**
 * A purchase the billing service reports as just completed.
 */
public class PurchaseResult {
    private final String productId;
    private final String orderId;
    private final String purchaseToken;

    public PurchaseResult(String productId, String orderId, String purchaseToken) {
        this.productId = productId;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
    }

    public String getProductId() {
        return productId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
