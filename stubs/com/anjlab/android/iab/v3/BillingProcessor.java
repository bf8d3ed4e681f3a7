// Stand-in for anjlab's in-app billing BillingProcessor (1.0.44 names): there is no Play Store here, so nothing is owned
// or listed except what a test records with addTestPurchase / addTestListing (and takes back with removeTestPurchase).
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingProcessor {
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    private static final Map<String, TransactionDetails> purchases = new LinkedHashMap<>();
    private static final Map<String, SkuDetails> listings = new LinkedHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IBillingHandler eventHandler;
    private boolean initialized;

    public BillingProcessor(Context context, String licenseKey, String merchantId, IBillingHandler handler) {
        eventHandler = handler;
        // Each new processor reports a restored history and then initialization on the next
        // main-loop turn; the library does this only after binding to the billing service, and
        // reports the history just the first time.
        this.handler.post(() -> {
            initialized = true;
            eventHandler.onPurchaseHistoryRestored();
            eventHandler.onBillingInitialized();
        });
    }

    public static void addTestPurchase(TransactionDetails details) {
        purchases.put(details.productId, details);
    }

    public static void removeTestPurchase(String productId) {
        purchases.remove(productId);
    }

    public static void addTestListing(SkuDetails details) {
        listings.put(details.productId, details);
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void release() {
        initialized = false;
    }

    public boolean loadOwnedPurchasesFromGoogle() {
        return initialized;
    }

    public boolean purchase(Activity activity, String productId) {
        TransactionDetails owned = getPurchaseTransactionDetails(productId);
        handler.post(() -> {
            if (owned != null) {
                eventHandler.onProductPurchased(productId, owned);
            } else {
                eventHandler.onBillingError(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, null);
            }
        });
        return owned != null;
    }

    public boolean consumePurchase(String productId) {
        return purchases.remove(productId) != null;
    }

    public SkuDetails getPurchaseListingDetails(String productId) {
        return listings.get(productId);
    }

    public TransactionDetails getPurchaseTransactionDetails(String productId) {
        return purchases.get(productId);
    }

    public List<String> listOwnedProducts() {
        return new ArrayList<>(purchases.keySet());
    }

    public List<String> listOwnedSubscriptions() {
        return new ArrayList<>();
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Always false in this stub, while the library returns true for its own purchase request
        // code.
        return false;
    }

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }
}
