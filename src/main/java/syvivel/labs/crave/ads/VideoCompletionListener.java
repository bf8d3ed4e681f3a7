package syvivel.labs.crave.ads;

import android.media.MediaPlayer;

/**
 * Finishing playback ends the ad through the same path as stopAd.
 */
class VideoCompletionListener implements MediaPlayer.OnCompletionListener
{
	VideoCompletionListener(CraveVideoAdPlayer player)
	{
		this.player = player;
	}


	@Override
	public void onCompletion(MediaPlayer mediaPlayer)
	{
		player.finishAd();
	}

	final CraveVideoAdPlayer player;
}
