/*
 * Wraps the billing library's processor. init creates it with a BillingHandler that relays library
 * events, and the other methods call it and report through the IapListener given at construction.
 * Each store call first runs ensureReady, which only reports error 10 and then continues.
 * Consumption reports either to the listener or to a per-call ConsumeCallback, with error 11 on
 * failure. loadUnconsumedProducts reloads owned purchases, turns each owned product id into an
 * OwnedPurchase and hands the list to the listener.
 */
package syvivel.labs.crave.iap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;

import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.gif.Logger2;

public class IapManager implements ConsumeEvents {

    /**
     * Codes this class reports through onError and onConsumeError, alongside codes that come from
     * the library.
     */
    public static int errorNotReady = 10;
    public static int errorNotOwned = 11;
    /**
     * Package-visible so BillingHandler can list owned products and subscriptions through it.
     */
    BillingProcessor billingProcessor;
    IapListener listener;
    private String merchantId;
    private String licenseKey;
    private Context context;

    public IapManager(final Context context, final String merchantId,
            final String licenseKey, final IapListener listener) {
        this.context = context;
        this.listener = listener;
        this.merchantId = merchantId;
        this.licenseKey = licenseKey;
    }

    /**
     * Must run before any other method here; until then billingProcessor is null and ensureReady
     * reports error 10.
     */
    public void init() {
        this.billingProcessor = new BillingProcessor(this.context, licenseKey, merchantId,
                new BillingHandler(IapManager.this));
    }

    public void purchase(Activity activity, String productId) {
        ensureReady();
        this.billingProcessor.purchase(activity, productId);
    }

    public void consumeProduct(String productId) {
        ensureReady();
        // A false result from the library is reported to the listener as errorNotOwned.
        boolean success = this.billingProcessor.consumePurchase(productId);
        if (success && this.listener != null) {
            this.listener.onConsumed(productId);
        } else if (!success && this.listener != null) {
            this.listener.onError(errorNotOwned);
        }
    }

    public void consumeProductWithCallback(String productId, ConsumeCallback callback) {
        ensureReady();
        // Same as consumeProduct, but the outcome goes only to the given callback; a null callback
        // drops it, and the listener hears nothing.
        boolean success = this.billingProcessor.consumePurchase(productId);
        if (success && callback != null) {
            callback.onConsumed(productId);
        } else if (!success && callback != null) {
            callback.onConsumeError(errorNotOwned);
        }
    }

    public PriceInfo getSkuDetails(String productId) {
        PriceInfo details = null;
        // A null or empty id returns null without calling the processor.
        if (!TextUtils.isEmpty(productId)) {
            ensureReady();
            SkuDetails skuDetails = this.billingProcessor.getPurchaseListingDetails(productId);
            if (skuDetails != null) {
                details = new PriceInfo(skuDetails.productId, skuDetails.title, skuDetails.description,
                        skuDetails.priceText, skuDetails.currency, skuDetails.priceValue);
            }
        }

        return details;
    }

    public void ensureReady() {
        // Reports a not-ready error to the listener; does not block
        boolean isReady = this.billingProcessor != null ? this.billingProcessor.isInitialized() : false;
        if (!isReady && this.listener != null) {
            this.listener.onError(errorNotReady);
        }
    }

    public OwnedPurchase getTransactionDetails(String productId) {
        ensureReady();
        TransactionDetails details = this.billingProcessor.getPurchaseTransactionDetails(productId);
        // Returns null when the library has no transaction for the id, which lets
        // loadUnconsumedProducts skip that product.
        return details != null ? new OwnedPurchase(details.productId, details.orderId, details.purchaseToken) : null;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the activity's result so the library can complete a purchase flow, and returns
        // whether the library handled it.
        return this.billingProcessor.handleActivityResult(requestCode, resultCode, data);
    }

    public void loadUnconsumedProducts() {
        ensureReady();
        List<OwnedPurchase> list = new ArrayList<>();

        Logger2.log("IAPManagerImpl", "Checking for unconsumed products:");

        // On a false result the method ends with no listener callback, so a waiting presenter
        // receives no list.
        boolean isReady = this.billingProcessor.loadOwnedPurchasesFromGoogle();
        if (isReady) {
            List<String> unconsumed = this.billingProcessor.listOwnedProducts();
            if (unconsumed != null && !unconsumed.isEmpty()) {
                Logger2.log("IAPManagerImpl", "list size = " + unconsumed.size());
                for (String productId : unconsumed) {
                    Logger2.log("IAPManagerImpl", "Not consumed: " + productId);
                    OwnedPurchase details = getTransactionDetails(productId);
                    if (details != null) {
                        list.add(details);
                    }
                }
            }

            if (this.listener != null) {
                // An empty list is still delivered, and the presenter treats it as nothing to
                // verify.
                this.listener.onUnconsumedFound(list);
            }
        }
    }

    public void release() {
        if (this.billingProcessor != null) {
            this.billingProcessor.release();
        }
    }
}
