/*
 * Drives the purchase screen. It loads the in-app packages from the server configuration, prices
 * them from the store once billing is ready, and runs two server-verified flows. A new purchase is
 * verified by receipt, consumed, and then followed by a profile sync. Unconsumed purchases found
 * at startup or on restore are verified and consumed one at a time from a queue, with each step
 * continuing from a callback. The package-visible flags processing, billingReady and restoring are
 * read and set by those callbacks.
 */
package syvivel.labs.crave.iap;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.khittv.khittv.R;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.entities.ServerConfiguration;
import syvivel.labs.crave.network.requests.ProfileRequest;
import syvivel.labs.crave.network.requests.VerifyReceiptRequest;
import syvivel.labs.crave.presenter.BasePresenter;
import syvivel.labs.crave.gif.Logger2;

public class IapPresenter extends BasePresenter {

    IapManager manager;
    IapView view;
    /**
     * Starts true, so purchases wait until the startup check for unconsumed purchases, or an
     * error, clears it.
     */
    boolean processing = true;
    boolean billingReady;
    boolean restoring;
    private Activity activity;
    private HashMap<String, SubscriptionPackage> products;

    public IapPresenter(final Activity activity, IapView view, String licenseKey) {
        this.activity = activity;
        this.view = view;
        products = ServerConfiguration.getInstance().getInAppProducts();
        // With no packages, error 23 is shown and manager stays null, which is why
        // refreshUnconsumed and release check it.
        if (products.isEmpty()) {
            if (this.view != null) {
                this.view.showError(23);
            }
        } else {
            // The merchant id is passed as null; only the license key reaches the billing
            // processor.
            manager = new IapManager(activity, null, licenseKey, new PresenterListener(IapPresenter.this));
            manager.init();
        }
    }

    public void refreshUnconsumed() {
        if (manager != null) {
            manager.loadUnconsumedProducts();
        }
    }

    public void restorePurchases() {
        // With this flag set, the end of the unconsumed chain syncs the profile and reports
        // through finishRestore or failRestore instead of showRestoreComplete.
        restoring = true;
        refreshUnconsumed();
    }

    /**
     * Reached when a restore finds nothing to verify, or after a restore's profile sync succeeds.
     */
    final void finishRestore() {
        restoring = false;
        this.view.showRestoreFailed();
    }

    final void failRestore() {
        restoring = false;
        this.view.showError(29);
    }

    void verifyReceipt(String id, String receipt) {
        Logger2.log("IAPPresenter", "verifyReceipt: " + id);
        sendRequest(VerifyReceiptRequest.create(id, receipt),
                new VerifyReceiptCallback(this, id));
    }

    public void purchaseProduct(String productId) {
        if (billingReady && !processing) {
            // Set before launching, so a second tap is ignored until a callback clears it.
            processing = true;
            this.view.onPurchaseCompleted();
            manager.purchase(activity, productId);
        }
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return manager.handleActivityResult(requestCode, resultCode, data);
    }

    public void verifyNext(LinkedList<OwnedPurchase> unconsumed) {
        if (unconsumed != null && !unconsumed.isEmpty()) {
            processing = true;
            // pop removes the head of the shared queue, and the callbacks carry the shortened list
            // back here until it is empty.
            OwnedPurchase owned = unconsumed.pop();
            sendRequest(VerifyReceiptRequest.create(owned.getProductId(), owned.getPurchaseToken()),
                    new VerifyUnconsumedCallback(this, owned, unconsumed));
        } else {

            processing = false;
            if (restoring) {
                // A restore ends with a profile sync, whose callback then finishes or fails the
                // restore.
                syncPurchases();
            } else {
                this.view.showRestoreComplete();
            }
        }
    }

    final void syncPurchases() {
        sendRequest(ProfileRequest.create(CraveApplication.getCurrentUser().getUserId()),
                new VerifyPurchaseCallback(IapPresenter.this));
    }

    final void updatePackagePrices() {
        String shortest = null;
        String longest = null;
        // Picks the priced packages with the fewest and the most months. The strict comparisons
        // keep the first one met on ties, in HashMap iteration order. Packages without store
        // details get no price and are skipped.
        for (Map.Entry<String, SubscriptionPackage> entry : products.entrySet()) {
            SubscriptionPackage p = entry.getValue();
            PriceInfo priceInfo = manager.getSkuDetails(p.getSku());
            if (priceInfo != null) {
                p.setPriceInfo(priceInfo);
                formatPackageLabels(p);

                if (TextUtils.isEmpty(shortest)) {
                    shortest = entry.getKey();
                } else {
                    SubscriptionPackage sPackage = products.get(shortest);
                    if (sPackage.getMonths() > p.getMonths()) {
                        shortest = entry.getKey();
                    }
                }

                if (TextUtils.isEmpty(longest)) {
                    longest = entry.getKey();
                } else {
                    SubscriptionPackage lPackage = products.get(longest);
                    if (lPackage.getMonths() < p.getMonths()) {
                        longest = entry.getKey();
                    }
                }
            }
        }

        for (Map.Entry<String, SubscriptionPackage> entry : products.entrySet()) {
            SubscriptionPackage p = entry.getValue();
            // Badges are matched by package key: 1 for the shortest package, 9 for the longest and
            // 0 for the rest. With a single priced package both keys name it, so it gets badge 1.
            if (p.getPackageKey().equals(shortest)) {
                p.setBadge(1);
            } else if (p.getPackageKey().equals(longest)) {
                p.setBadge(9);
            } else {
                p.setBadge(0);
            }
        }

        // Empty keys here mean that no package had store details.
        if (TextUtils.isEmpty(shortest) || TextUtils.isEmpty(longest)) {
            if (this.view != null) {
                view.showError(23);
            }
        } else if (!products.isEmpty() && products.containsKey(shortest)
                && products.containsKey(longest)) {
            SubscriptionPackage pShort = products.get(shortest);
            SubscriptionPackage pLong = products.get(longest);

            int monthShort = pShort.getMonths();
            double priceMonthShort =
                    pShort.getPriceInfo().getPrice().getAmount() / monthShort;

            int monthLong = pLong.getMonths();
            double priceMonthLong =
                    pLong.getPriceInfo().getPrice().getAmount() / monthLong;

            // The longest package's monthly price as a percentage of the shortest's: 9.99 for 1
            // month and 59.88 for 12 months give 4.99 / 9.99 * 100 = 49.95, passed to the view as
            // 50.
            double badgeValue = (priceMonthLong / priceMonthShort) * 100;
            if (this.view != null) {
                this.view.showProducts(products, (int) Math.round(badgeValue));
            }
        } else {
            if (this.view != null) {
                this.view.showError(23);
            }
        }
    }

    /**
     *  format package labels
     */
    private void formatPackageLabels(SubscriptionPackage pkg) {
        // Not rounded: an amount of 30.0 over 3 months gives 10.0, which shortLabel shows as the
        // currency symbol followed by "10.0".
        double priceMonth = pkg.getPriceInfo().getPrice().getAmount() / pkg.getMonths();

        String strMonthLabel = activity.getString(R.string.plus_package_month);
        String strMonthPriceLabel = activity.getString(R.string.plus_package_month_short);

        String label = String.format(strMonthLabel,
                String.valueOf(pkg.getMonths()), pkg.getPriceInfo().getPrice().getFormattedPrice());
        String shortLabel = String.format(strMonthPriceLabel, pkg.getPriceInfo()
                .getPrice().getCurrencySymbol() + String.valueOf(priceMonth));

        pkg.setLabel(label);
        pkg.setShortLabel(shortLabel);
    }

    public void release() {
        if (manager != null) {
            manager.release();
        }
    }
}
