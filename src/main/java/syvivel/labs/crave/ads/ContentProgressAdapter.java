/*
 * Reports the content video's playback position to IMA, which polls this provider. Time is
 * reported as not ready while an ad plays or while the duration is unknown.
 */
package syvivel.labs.crave.ads;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

class ContentProgressAdapter implements ContentProgressProvider
{
	ContentProgressAdapter(CraveVideoAdPlayer player)
	{
		this.player = player;
	}


	@Override
	public VideoProgressUpdate getContentProgress()
	{
		// Example: a position of 15000 and a duration of 60000 yield VideoProgressUpdate(15000,
		// 60000), while a duration of 0 or -1 yields not ready.
		if (player.adPlaying || player.videoView.getDuration() <= 0)
		{
			return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
		}
		return new VideoProgressUpdate(player.videoView.getCurrentPosition(), player.videoView.getDuration());
	}

	final CraveVideoAdPlayer player;
}
