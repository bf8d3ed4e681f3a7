// Stand-in for anjlab's in-app billing TransactionDetails (1.0.44 field names).
package com.anjlab.android.iab.v3;

public class TransactionDetails {
    public final String productId;
    public final String orderId;
    public final String purchaseToken;

    public TransactionDetails(String productId, String orderId, String purchaseToken) {
        this.productId = productId;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
    }
}
