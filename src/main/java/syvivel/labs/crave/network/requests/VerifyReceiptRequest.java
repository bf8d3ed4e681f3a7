/*
 * Builds a request to the billing/android/verify_receipt endpoint. The product id is sent under
 * product_id and the token under token.
 */
package syvivel.labs.crave.network.requests;

import android.text.TextUtils;
import syvivel.labs.crave.network.RequestBuilder;

public class VerifyReceiptRequest extends RequestBuilder {
    private VerifyReceiptRequest(String skuId, String token) {
        super(2, "https://backend.example///billing/android/verify_receipt");
        addFormField("product_id", skuId);
        addFormField("token", token);
    }

    public static VerifyReceiptRequest create(String skuId, String token) {
        // Both values must be non-empty; a null or "" in either one yields null instead of a
        // request.
        return (!(TextUtils.isEmpty(skuId) || TextUtils.isEmpty(token))) ? new VerifyReceiptRequest(skuId, token) : null;
    }

    @Override
    public String getTag(){
        return "VerifyReceiptRequest";
    }
}
