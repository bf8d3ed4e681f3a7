/*
 * Forwards any IMA ad error to the player's listener as onAdFailed, ignoring the event's details.
 * When no listener is set, errors are dropped.
 */
package syvivel.labs.crave.ads;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;

class AdErrorHandler implements AdErrorEvent.AdErrorListener
{
	AdErrorHandler(CraveVideoAdPlayer player)
	{
		this.player = player;
	}


	@Override
	public void onAdError(AdErrorEvent adErrorEvent)
	{
		if (player.listener != null)
		{
			player.listener.onAdFailed();
		}
	}

	final CraveVideoAdPlayer player;
}
