/*
 * Checks the premium gate and purchase restore using BillingProcessor's test listings and test
 * purchases. Before each test, a monthly and a yearly listing are registered. tearDown removes the
 * monthly test purchase so it does not carry into the next test. home signs in a new user and
 * returns the screen after splash. One test taps a premium post as a fan and leaves the purchase
 * screen without buying. The other seeds a store purchase the backend cannot verify and goes
 * through the retry and restore dialogs, checking that the user stays non-premium.
 */
package syvivel.labs.crave.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.khittv.khittv.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import syvivel.labs.crave.AppDriver;
import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.Posts;

/** Subscriptions and purchases behind the premium gate: billing answers not purchased, the store only lists the packages. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionsActivityTest {

    @Before
    public void storeListsThePackages() throws Exception {
        // Each pair holds a product suffix and a price; the micros field is the price times one
        // million, so 4.99 gives 4990000 and 47.99 gives 47990000.
        for (String[] p : new String[][]{{"monthly", "4.99"}, {"yearly", "47.99"}}) {
            BillingProcessor.addTestListing(new SkuDetails(new JSONObject().put("productId", "crave.premium." + p[0]).put("price", "$" + p[1])
                    .put("price_amount_micros", (long) (Double.parseDouble(p[1]) * 1e6)).put("price_currency_code", "USD")));
        }
    }

    @After
    public void tearDown() throws Exception {
        // Only the monthly purchase is removed, because it is the one the restore test adds.
        BillingProcessor.removeTestPurchase("crave.premium.monthly");
        AppDriver.reset();
    }

    private static Activity home(String name) throws Exception {
        AppDriver.signIn(name + System.nanoTime());
        AppDriver.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        return AppDriver.followNext(5000);
    }

    @Test
    public void premiumShowStaysLockedWhenBillingIsUnpaid() throws Exception {
        String artist = Posts.artist(), show = "Premium show " + System.nanoTime();
        // The artist uploads a live media item and posts it with premium set to 1, so the fan who
        // taps it meets the purchase screen.
        Posts.api(artist, "content/create", "media_id", Posts.api(artist, "media/upload_live").getString("id"), "text", show, "premium", 1);
        Activity main = home("fan");
        AppDriver.tap(main.getWindow().getDecorView(), show);
        Activity purchase = AppDriver.followNext(5000);
        assertTrue(String.valueOf(purchase), purchase instanceof IAPActivity);
        // The monthly listing from setup is displayed as 1 months for $4.99, so this text depends
        // on that listing's price.
        assertTrue(AppDriver.texts(purchase).contains("1 months for $4.99"));
        // Billing reports no purchase, so clicking the bottom button finishes the screen with
        // RESULT_CANCELED.
        purchase.findViewById(R.id.bottomButton).performClick();
        AppDriver.idle();
        assertTrue(purchase.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(purchase).getResultCode());
        // Given 500, followNext returns null here, which shows that no other screen opened after
        // the cancel.
        assertNull(AppDriver.followNext(500));
        assertFalse(CraveApplication.isUserPremium());
    }

    @Test
    public void storePurchaseTheBackendCannotVerifyIsNotGranted() throws Exception {
        // The store reports a monthly order that the backend cannot verify, so opening
        // subscriptions raises the verification dialog.
        BillingProcessor.addTestPurchase(new TransactionDetails("crave.premium.monthly", "order-1", "token-1"));
        home("buyer");
        Activity profile = AppDriver.launch(EditProfileActivity.class, EditProfileActivity.newIntent(
                RuntimeEnvironment.getApplication(), CraveApplication.getCurrentUser().getProfile()));
        profile.findViewById(R.id.subscriptionsLayout).performClick();
        Activity subscriptions = AppDriver.followNext(5000);
        assertTrue(AppDriver.dialogTexts().contains("Your purchase could not be verified. Try again?"));
        // Retry runs the restore again and ends with the no-purchase dialog; the package list
        // still offers the monthly plan.
        AppDriver.tapDialog("Retry");
        assertTrue(AppDriver.dialogTexts().contains("No purchase to restore was found."));
        assertFalse(CraveApplication.isUserPremium());
        assertTrue(AppDriver.texts(subscriptions).contains("1 months for $4.99"));
    }
}
