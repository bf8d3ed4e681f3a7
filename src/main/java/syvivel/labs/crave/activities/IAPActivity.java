/*
 * Shows the subscription offer and binds each loaded package to one of three buy buttons.
 * IapPresenter drives loading, purchase and restore, and reports back through the IapView
 * callbacks. Whenever a callback finds the user premium, the activity starts the optional "next"
 * intent, returns RESULT_OK and closes; any other exit leaves RESULT_CANCELED. The restoring flag,
 * cleared when a restore ends or fails, selects which error dialog a failure shows. The presenter
 * receives activity results first and is released in onDestroy.
 */
package syvivel.labs.crave.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.khittv.khittv.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.adapters.FragmentListAdapter;
import syvivel.labs.crave.customviews.IAPBuyButton;
import syvivel.labs.crave.customviews.PagerIndicatorView;
import syvivel.labs.crave.entities.ServerConfiguration;
import syvivel.labs.crave.fragments.IapDetailsFragment;
import syvivel.labs.crave.gif.DialogUtils;
import syvivel.labs.crave.iap.IapPresenter;
import syvivel.labs.crave.iap.IapView;
import syvivel.labs.crave.iap.SubscriptionPackage;

/**
 * Upsell screen: offers the subscription packages; after a purchase or restore it goes on to the next screen.
 */
public class IAPActivity extends CraveActivity implements IapView {
    IapPresenter purchaseManager;
    boolean restoring;
    private Intent next;
    private IAPBuyButton topBuyButton;
    private IAPBuyButton middleBuyButton;
    private IAPBuyButton bottomBuyButton;

    /**
     * Both source and next are put as extras. next may be null, and then a successful purchase
     * just finishes.
     */
    public static Intent createIntent(Context context, int source, Intent next) {
        Intent intent = new Intent(context, IAPActivity.class);
        intent.putExtra("source", source);
        intent.putExtra("next", next);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iap);
        // This is set first so that any exit before a purchase returns RESULT_CANCELED to the
        // caller.
        setResult(RESULT_CANCELED);
        next = getIntent().getParcelableExtra("next");

        // Only one details page is built, but the pager and the indicator still share the adapter.
        List<IapDetailsFragment> pages = new ArrayList<>();
        pages.add(IapDetailsFragment.newInstance(R.drawable.app_icon,
                String.format(getString(R.string.package_name_title), getString(R.string.artist_short_name)),
                getString(R.string.iap_description)));
        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(), pages);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        PagerIndicatorView indicator = (PagerIndicatorView) findViewById(R.id.pagerIndicator);
        pager.setAdapter(adapter);
        indicator.setViewPagerAdapter(adapter);
        pager.addOnPageChangeListener(new PagerIndicatorListener(this, indicator));
        findViewById(R.id.btnClose).setOnClickListener(new CloseClickListener(this));

        topBuyButton = (IAPBuyButton) findViewById(R.id.topButton);
        middleBuyButton = (IAPBuyButton) findViewById(R.id.middleButton);
        bottomBuyButton = (IAPBuyButton) findViewById(R.id.bottomButton);

        // The presenter is created after the buttons are looked up, so showProducts never sees
        // them unset.
        purchaseManager = new IapPresenter(this, this, ServerConfiguration.getInstance().getInAppLicense());
    }

    @Override
    public void showProducts(HashMap<String, SubscriptionPackage> products, int badge) {
        // The badge picks the button: 0 goes to the middle, 1 to the bottom and 9 to the top.
        // Packages with other badges are not shown. A second package with the same badge replaces
        // the first, and only then does map order matter.
        for (SubscriptionPackage product : products.values()) {
            switch (product.getBadge()) {
                case 0:
                    fill(middleBuyButton, product, new IapOptionClickListener2(this, product));
                    break;
                case 1:
                    fill(bottomBuyButton, product, new IapOptionClickListener3(this, product));
                    break;
                case 9:
                    fill(topBuyButton, product, new IapOptionClickListener(this, product));
                    break;
            }
        }
    }

    private void fill(IAPBuyButton button, SubscriptionPackage product, android.view.View.OnClickListener listener) {
        button.setShortText(product.getShortLabel());
        button.setMainText(product.getLabel());
        button.setOnClickListener(listener);
    }

    // the purchase is verified and the profile synced
    @Override
    public void showPricesLoaded() {
        // Loading is hidden first, and premium status then decides whether the screen closes.
        hideLoadingCover();
        if (CraveApplication.isUserPremium()) {
            onPurchased();
        }
    }

    // a restore has ended
    @Override
    public void showRestoreFailed() {
        // Cleared before the check so that a later error is treated as a purchase failure rather
        // than a restore failure.
        restoring = false;
        hideLoadingCover();
        if (CraveApplication.isUserPremium()) {
            onPurchased();
        } else {
            DialogUtils.showDialog(this, R.string.restore_purchase_title, R.string.restore_purchase_text_failure, R.string.error_ok, null);
        }
    }

    @Override
    public void showRestoreComplete() {
        hideLoadingCover();
    }

    @Override
    public void showError(int error) {
        // Code 24 only hides the cover. Code 22 shows a retry or an OK dialog, depending on
        // restoring. Code 29 ends the restore with a failure dialog. Any other code closes the
        // screen.
        hideLoadingCover();
        switch (error) {
            case 24:
                break;
            case 22:
                if (!restoring) {
                    DialogUtils.showDialog(this, R.string.error_getting_purchase_title, R.string.error_getting_purchase_body2,
                            R.string.error_retry, new IapConfirmDialogCallback(this));
                } else {
                    DialogUtils.showDialog(this, R.string.error_getting_purchase_title, R.string.error_getting_purchase_body,
                            R.string.error_ok, new IapDismissDialogCallback(this));
                }
                break;
            case 29:
                restoring = false;
                DialogUtils.showDialog(this, R.string.restore_purchase_title, R.string.restore_purchase_text_failure, R.string.error_ok, null);
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    public void onPurchaseCompleted() {
        // The cover is hidden again by showPricesLoaded, showRestoreFailed, showRestoreComplete,
        // showError or onUserCancelled.
        showLoadingCover();
    }

    @Override
    public void onUserCancelled() {
        hideLoadingCover();
    }

    private void onPurchased() {
        // The next screen is started before finish(), so it follows this one.
        if (next != null) {
            startActivity(next);
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter sees the result first; only results it does not consume reach the
        // superclass.
        if (!purchaseManager.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after super.onDestroy, once per activity instance.
        purchaseManager.release();
    }
}
