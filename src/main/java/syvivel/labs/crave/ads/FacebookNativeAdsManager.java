package syvivel.labs.crave.ads;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.entities.ServerConfiguration;

/**
 * Wraps the Facebook NativeAdsManager, tracking whether ads are loaded and a one-shot shown flag.
 */
public class FacebookNativeAdsManager implements NativeAdsManager.Listener
{
	public FacebookNativeAdsManager(Context context)
	{
		this.context = context;
	}


	public boolean hasPendingShow;


	public void loadAds(String facebookPlacementId, NativeAdsListener listener)
	{
		placementId = facebookPlacementId;
		this.listener = listener;
		// These device hashes are registered as test devices on every load.
		AdSettings.addTestDevice("52dee88d0c95692cacc90ae2816b4d52");
		AdSettings.addTestDevice("29d0546a57d54ac8144da430417a553f");
		AdSettings.addTestDevice("28a92be1a4e85fea10300cd7d7432d34");
		// Asks for up to 10 ads. Each call replaces the previous manager.
		fbAdsManager = new NativeAdsManager(context, placementId, 10);
		fbAdsManager.setListener(this);
		fbAdsManager.loadAds();
	}


	public boolean isEnabled()
	{
		// Ads are off for premium users, or when premium is enabled in the server config and the
		// user is entitled.
		return !(CraveApplication.isUserPremium() || (ServerConfiguration.getInstance().isPremiumEnabled() && CraveApplication.isEntitled()));
	}


	public boolean isAdAvailable()
	{
		return isEnabled() && loaded;
	}


	public NativeAd getNativeAd()
	{
		// Returns null when ads are disabled or nothing is loaded.
		return !isAdAvailable() ? null : fbAdsManager.nextNativeAd();
	}


	public void markShown()
	{
		// Until the next onAdsLoaded, getNativeAd returns null.
		loaded = false;
		hasPendingShow = true;
	}


	/**
	 * Returns true at most once per markShown call.
	 */
	public boolean consumeShowFlag()
	{
		boolean result = false;
		if (hasPendingShow)
		{
			hasPendingShow = false;
			result = true;
		}
		return result;
	}


	@Override
	public void onAdsLoaded()
	{
		// Loaded only when at least one unique ad came back.
		loaded = fbAdsManager.getUniqueNativeAdCount() > 0;
		Log.d("FBNativeAdsManager", "onAdsLoaded: " + fbAdsManager.getUniqueNativeAdCount());

		if (listener != null)
		{
			listener.onAdsLoaded();
		}
	}


	@Override
	public void onAdError(AdError error)
	{
		loaded = false;
		Log.d("FBNativeAdsManager", "onAdError: " + error.getErrorMessage());

		if (listener != null)
		{
			listener.onAdError(error);
		}
	}


	public interface NativeAdsListener
	{
		void onAdsLoaded();


		void onAdError(AdError error);
	}


	private boolean loaded;
	private String placementId;
	private NativeAdsManager fbAdsManager;
	private NativeAdsListener listener;
	private Context context;
}
