/*
 * Subscription screen that lists purchasable packages from an in-app billing presenter and shows
 * the user's current premium purchase and expiry dates. onCreate builds the presenter with the
 * server-supplied license key and hides the package list and dates until the presenter calls back
 * through the IapView methods. showProducts fills up to three buy buttons, reveals the list and
 * hides the progress wheel. The error, cancel, purchase and restore callbacks refresh dates, renew
 * text and the loading cover, or show dialogs. Activity results go to the presenter first, and
 * onDestroy releases it.
 */
package syvivel.labs.crave.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.khittv.khittv.R;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.customviews.SimpleIAPBuyButton;
import syvivel.labs.crave.entities.ServerConfiguration;
import syvivel.labs.crave.iap.IapPresenter;
import syvivel.labs.crave.iap.IapView;
import syvivel.labs.crave.iap.SubscriptionPackage;
import syvivel.labs.crave.gif.DialogUtils;
import syvivel.labs.crave.gif.Helpers;
import syvivel.labs.crave.gif.Logger2;

public class SubscriptionsActivity extends CraveActivity implements IapView
{
	private static final String TAG = "SubscriptionsActivity";
	/**
	 * Starts INVISIBLE in onCreate and becomes visible only when showProducts receives a non-empty
	 * product map.
	 */
	private LinearLayout subscriptionsLayout;
	/**
	 * Starts GONE and is shown by updateDates only when the profile has both a purchase and an
	 * expiry date.
	 */
	private RelativeLayout datesLayout;
	
	private SimpleIAPBuyButton topBuyButton;
	private SimpleIAPBuyButton middleBuyButton;
	private SimpleIAPBuyButton bottomBuyButton;
	
	private TextView purchaseDateView;
	private TextView expiryDateView;
	
	/**
	 * Created in onCreate with this activity as both context and view; it drives every IapView
	 * callback below.
	 */
	IapPresenter billingManager;
	/**
	 * Chooses between the retry dialog and the plain error dialog when showError receives 22.
	 */
	boolean restoreAttempted;
	private ProgressWheel progressWheel;


	public static Intent createIntent(Context context) {
		return new Intent(context, SubscriptionsActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_subscriptions);

		TextView titleTextView = (TextView) findViewById(R.id.titleText);
		String subscrText = String.format(getString(R.string.package_name_title),
				getString(R.string.artist_short_name));
		titleTextView.setText(subscrText);

		//Subscriptions layout
		subscriptionsLayout = (LinearLayout) findViewById(R.id.subscriptionsLayout);
		// INVISIBLE rather than GONE keeps the list's space reserved while products load.
		subscriptionsLayout.setVisibility(View.INVISIBLE);
		datesLayout = (RelativeLayout) findViewById(R.id.datesLayout);
		datesLayout.setVisibility(View.GONE);
		progressWheel = (ProgressWheel) findViewById(R.id.progress_wheel);

		//init billing subscriptions
		String key = ServerConfiguration.getInstance().getInAppLicense();

		if(TextUtils.isEmpty(key)) {
			finish();
		}

		topBuyButton = (SimpleIAPBuyButton) findViewById(R.id.topButton);
		middleBuyButton = (SimpleIAPBuyButton) findViewById(R.id.middleButton);
		bottomBuyButton = (SimpleIAPBuyButton) findViewById(R.id.bottomButton);
		
		billingManager = new IapPresenter(this, this, key);

		ImageView btnBack = (ImageView) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new SubscriptionsBackClickListener(this));

		TextView restoreTextView = (TextView) findViewById(R.id.restoreBtn);
		restoreTextView.setOnClickListener(new SubscriptionsRefreshClickListener(this));

	}
	
	/**
	 * Buttons show renew text whenever the profile has any non-empty premium expiry string,
	 * whether or not that date has passed.
	 */
	private void updateRenewText(){
		boolean renew = TextUtils.isEmpty(CraveApplication.getCurrentUser().getProfile().getPremiumExpiresOn()) ? false : true;
		bottomBuyButton.setShowRenewText(renew);
		middleBuyButton.setShowRenewText(renew);
		topBuyButton.setShowRenewText(renew);
	}
	
	
	

	@Override
	public void showProducts(HashMap<String, SubscriptionPackage> products, int buttonCount) {
		// An empty map leaves the list hidden and the progress wheel spinning.
		if (!products.isEmpty()) {

			updateRenewText();


			for(Map.Entry<String, SubscriptionPackage> entry : products.entrySet()){

				SubscriptionPackage product = entry.getValue();
				// Each product goes to a fixed button by badge: 0 to the middle button, 1 to the
				// bottom and 9 to the top. Other badge values are ignored. If two products share a
				// badge, the one the HashMap iterates last sets that button.
				switch (product.getBadge()) {

					case 0:
						middleBuyButton.setShortText(product.getShortLabel());
						middleBuyButton.setMainText(product.getLabel());
                        middleBuyButton.setOnClickListener(new SubscriptionRemoveClickListener(this, product));
						break;

					case 1:
						bottomBuyButton.setShortText(product.getShortLabel());
						bottomBuyButton.setMainText(product.getLabel());
                        bottomBuyButton.setOnClickListener(new SubscriptionItemClickListener(this, product));
						break;

					case 9:
                        topBuyButton.setShortText(product.getShortLabel());
                        topBuyButton.setMainText(product.getLabel());
                        topBuyButton.setOnClickListener(new SubscriptionFollowClickListener(this, product));
                        // Only the top button gets the dark background.
                        topBuyButton.setBackgroundColor(getResources().getColor(R.color.iap_buy_button_dark_background_color));
				        break;

				}

				
			}

			if(subscriptionsLayout != null){
				subscriptionsLayout.setVisibility(View.VISIBLE);
			}
			if(datesLayout != null){
				updateDates();
			}
			progressWheel.setVisibility(View.GONE);
		}
	}

	@Override
	public void showPricesLoaded() {
		topBuyButton.setEnabled(true);
		middleBuyButton.setEnabled(true);
		bottomBuyButton.setEnabled(true);
		Logger2.log(TAG,"Ready to purchase");
	}


	@Override
	public void showError(int error) {
		Logger2.log(TAG, "onError: " + error);
		hideLoadingCover();
		switch (error) {

			case 24:
				break;

			case 22:
				// Code 22 opens the retry dialog when restoreAttempted is false and the OK-only
				// error dialog otherwise.
				if (!restoreAttempted) {
					showRestoreErrorRetry();
				} else {
					showPurchaseErrorDialog();
				}
				break;

			case 29:
				DialogUtils.showDialog(
						this,
						R.string.restore_purchase_title,
						R.string.restore_purchase_text_failure,
						R.string.error_ok,
						null);
				break;

			// Any code not handled above closes the screen.
			default:
				finish();
				break;

		}
	}
	
	@Override
	public void showRestoreFailed(){
		// Redraws the dates and resets restoreAttempted, so a later error 22 offers the retry
		// dialog again.
		updateDates();
		restoreAttempted = false;
		DialogUtils.showDialog(
				this, 
				R.string.restore_purchase_title, 
				R.string.restore_purchase_text_success,
				R.string.error_ok, 
				null);
	}

	@Override
	public void onUserCancelled() {
		hideLoadingCover();
	}

	@Override
	public void onPurchaseCompleted()
	{
		// The cover stays up until a restore or error callback hides it.
		showLoadingCover();
	}

	@Override
	public void showRestoreComplete() {
		// Dates and renew text are recomputed from the current user's profile, which the presenter
		// is expected to have updated.
		updateDates();
		updateRenewText();
		hideLoadingCover();
	}

	public void showRestoreErrorRetry()
	{
		DialogUtils.showDialog(
				this,
				R.string.error_getting_purchase_title,
				R.string.error_getting_purchase_body2,
				R.string.error_retry,
				new SubscriptionsConfirmCallback(this));
	}

	public void showPurchaseErrorDialog() {
		DialogUtils.showDialog(
				this,
				R.string.error_getting_purchase_title,
				R.string.error_getting_purchase_body,
				R.string.error_ok,
				new SubscriptionsDismissCallback(this));

	}
	
	/**
	 * Reads both dates from the profile on every call. If either is empty, the whole dates block
	 * is hidden.
	 */
	@SuppressLint("SetTextI18n")
	private void updateDates(){
		
		purchaseDateView = (TextView) findViewById(R.id.dateOfPurchaseTitle);
		expiryDateView = (TextView) findViewById(R.id.expiryDateTitle);
		
		String expiryDate = CraveApplication.getCurrentUser().getProfile().getPremiumExpiresOn();
		String purchaseDate = CraveApplication.getCurrentUser().getProfile().getPremiumPurchasedOn();
		
		if(TextUtils.isEmpty(expiryDate) || TextUtils.isEmpty(purchaseDate)){
			datesLayout.setVisibility(View.GONE);
			return;
		}
		
		datesLayout.setVisibility(View.VISIBLE);
		
		Date date = Helpers.parseIsoDate(expiryDate);
		// An unparsable date leaves that TextView's previous text unchanged.
		if(date != null){
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			// Builds the text as day, month name and year, separated by spaces, for example day 5
			// in the first month gives "5 <first month name> <year>".
			String expiaryDateStr = calendar.get(Calendar.DATE) + " " + getMonthName(calendar.get(Calendar.MONTH)) + " " + calendar.get(Calendar.YEAR);
			expiryDateView.setText(String.format(getString(R.string.expiry_date_package), expiaryDateStr));
		}
		
		date = Helpers.parseIsoDate(purchaseDate);
		if(date != null){
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			String purcaseDateStr = calendar.get(Calendar.DATE) + " " + getMonthName(calendar.get(Calendar.MONTH)) + " " + calendar.get(Calendar.YEAR);
			purchaseDateView.setText(String.format(getString(R.string.date_purchase_package), purcaseDateStr));
		}
		
	}
	
	private String getMonthName(int month){
		// Calendar.MONTH is zero-based, and so is the array from getMonths, so the value indexes
		// it directly: 0 gives the first month name.
		String[] months = new DateFormatSymbols().getMonths();
		return months[month];
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if(billingManager != null){
			billingManager.release();
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The presenter gets the first chance at every result, and only results it does not
		// consume reach the superclass.
		if(!billingManager.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
