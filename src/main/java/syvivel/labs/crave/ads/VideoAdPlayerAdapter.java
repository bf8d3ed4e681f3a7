package syvivel.labs.crave.ads;

import android.view.View;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

/**
 * Routes IMA player calls to the host view's VideoView and state.
 */
class VideoAdPlayerAdapter implements VideoAdPlayer
{
	VideoAdPlayerAdapter(CraveVideoAdPlayer player)
	{
		this.player = player;
	}


	@Override
	public void playAd()
	{
		player.adPlaying = true;
		player.videoView.start();
	}


	@Override
	public void loadAd(String url)
	{
		player.adPlaying = true;
		player.videoView.setVisibility(View.VISIBLE);
		player.videoView.setVideoPath(url);
	}


	@Override
	public void stopAd()
	{
		player.finishAd();
	}


	@Override
	public void pauseAd()
	{
		player.videoView.pause();
	}


	@Override
	public void resumeAd()
	{
		player.videoView.start();
	}


	/**
	 * Callbacks are not stored, so IMA learns progress only through getAdProgress.
	 */
	@Override
	public void addCallback(VideoAdPlayerCallback callback)
	{
		return;
	}


	@Override
	public void removeCallback(VideoAdPlayerCallback callback)
	{
		return;
	}


	@Override
	public VideoProgressUpdate getAdProgress()
	{
		// Duration is not positive before the video is prepared, so report not-ready rather than
		// zero progress.
		if (!player.adPlaying || player.videoView.getDuration() <= 0)
		{
			return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
		}
		return new VideoProgressUpdate(player.videoView.getCurrentPosition(), player.videoView.getDuration());
	}

	final CraveVideoAdPlayer player;
}
