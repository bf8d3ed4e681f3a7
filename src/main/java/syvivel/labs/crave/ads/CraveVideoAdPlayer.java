package syvivel.labs.crave.ads;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;

import java.util.HashSet;

/**
 * Frame view that hosts its own VideoView and serves as the IMA ad container, receiving IMA ad
 * events and errors.
 */
public class CraveVideoAdPlayer extends FrameLayout implements AdErrorEvent.AdErrorListener, AdEvent.AdEventListener
{
	public CraveVideoAdPlayer(Context context)
	{
		super(context);
		setupPlayer();
	}


	public CraveVideoAdPlayer(Context context, AttributeSet attrs)
	{

		super(context, attrs);
		setupPlayer();
	}


	public CraveVideoAdPlayer(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		setupPlayer();
	}


	public void requestAd(String adTag, AdPlaybackListener listener)
	{		
		this.listener = listener;
		// finishedAdTags is static, so a tag that finished once in any instance takes this path
		// for the rest of the process, as does a null or empty tag.
		if (TextUtils.isEmpty(adTag) || finishedAdTags.contains(adTag))
		{			
			// Kill the ad request 'cause we don't have an active tag
			// or we already played this tag's video
			postDelayed(new FallbackRunnable(this), 1000);
		}
		else
		{
			// Kept so finishAd can record which tag finished.
			currentAdTag = adTag;
			AdsRequest request = sdkFactory.createAdsRequest();
			request.setAdTagUrl(adTag);
			request.setAdDisplayContainer(displayContainer);
			request.setContentProgressProvider(new ContentProgressAdapter(this));
			adsLoader.requestAds(request);
		}
	}


	public void resume()
	{
		// adPlaying is set by VideoAdPlayerAdapter on loadAd or playAd and cleared in finishAd.
		if (adPlaying)
		{
			videoView.start();
		}
	}


	public void pause()
	{
		if (adPlaying)
		{
			videoView.pause();
		}
	}


	@Override
	public void onAdEvent(AdEvent adEvent)
	{
		switch (adEvent.getType())
		{
			case LOADED:
				// adStarted is never reset, so only the first LOADED event on an instance starts
				// the manager and notifies the listener.
				if (!adStarted)
				{
					adStarted = true;
					adsManager.start();
					if (listener != null)
					{
						listener.onAdStarted();
					}
				}
				break;
			case ALL_ADS_COMPLETED:
				// The null check makes a repeated completion event a no-op after the first
				// destroy.
				if (adsManager != null)
				{
					adsManager.destroy();
					adsManager = null;
				}
				break;
		}
	}


	@Override
	public void onAdError(AdErrorEvent adErrorEvent)
	{
		if (listener != null)
		{
			listener.onAdFailed();
		}
	}


	/**
	 * Reached from stopAd and from video completion, possibly both for one ad. Adding a tag twice
	 * to the set is harmless.
	 */
	final void finishAd()
	{
		finishedAdTags.add(currentAdTag);
		if (listener != null)
		{
			listener.onAdStopped();
		}
		adPlaying = false;
		videoView.stopPlayback();
		setVisibility(GONE);
	}


	private void setupPlayer()
	{
		setBackgroundColor(Color.BLACK);
		videoView = new VideoView(getContext());
		// The video fills the width and keeps its own height, centred over the black background.
		LayoutParams videoViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		videoViewParams.gravity = Gravity.CENTER;
		videoView.setLayoutParams(videoViewParams);
		addView(videoView);
		videoView.setOnPreparedListener(new VideoPreparedListener(this));
		videoView.setOnCompletionListener(new VideoCompletionListener(this));

		sdkFactory = ImaSdkFactory.getInstance();
		adsLoader = sdkFactory.createAdsLoader(getContext());
		adsLoader.addAdErrorListener(new AdErrorHandler(this));
		adsLoader.addAdsLoadedListener(new AdsLoadedHandler(this));

		setupAdDisplayContainer();
	}


	private void setupAdDisplayContainer()
	{
		displayContainer = sdkFactory.createAdDisplayContainer();
		displayContainer.setPlayer(new VideoAdPlayerAdapter(this));
		displayContainer.setAdContainer(CraveVideoAdPlayer.this);
	}

	private ImaSdkFactory sdkFactory;
	VideoView videoView;
	private AdsLoader adsLoader;
	private AdDisplayContainer displayContainer;
	AdsManager adsManager;
	private String currentAdTag;
	boolean adPlaying;
	private boolean adStarted;
	AdPlaybackListener listener;
	/**
	 * Shared by every instance and never cleared.
	 */
	private static HashSet<String> finishedAdTags = new HashSet<String>();


	public interface AdPlaybackListener
	{
		void onAdStarted();


		void onAdFailed();


		void onAdStopped();
	}
}
