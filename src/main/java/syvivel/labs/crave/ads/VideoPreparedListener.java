package syvivel.labs.crave.ads;

import android.media.MediaPlayer;

/**
 * Nothing happens on prepare; playback starts only via playAd or resume.
 */
class VideoPreparedListener implements MediaPlayer.OnPreparedListener
{
	VideoPreparedListener(CraveVideoAdPlayer player)
	{
		this.player = player;
	}


	@Override
	public void onPrepared(MediaPlayer mediaPlayer)
	{
		return;
	}

	final CraveVideoAdPlayer player;
}
