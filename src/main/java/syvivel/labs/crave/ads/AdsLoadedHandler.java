/*
 * Receives the IMA ads manager once ads load, keeps it on the player, and registers the player for
 * the manager's error and ad events.
 */
package syvivel.labs.crave.ads;

import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;

class AdsLoadedHandler implements AdsLoader.AdsLoadedListener
{
	AdsLoadedHandler(CraveVideoAdPlayer player)
	{
		this.player = player;
	}


	@Override
	public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent)
	{
		player.adsManager = adsManagerLoadedEvent.getAdsManager();
		player.adsManager.addAdErrorListener(player);
		player.adsManager.addAdEventListener(player);
		// init() runs last so both listeners are in place before the manager is initialized.
		player.adsManager.init();
	}

	final CraveVideoAdPlayer player;
}
