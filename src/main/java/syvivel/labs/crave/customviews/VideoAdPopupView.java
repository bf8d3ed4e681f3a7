/*
 * Builds a popup that inflates its layout, looks up the ad player, progress wheel and close
 * button, and requests the ad for the given URL right away, with a VideoAdPlayerListener bound to
 * this view. Playback events and close-button taps go to the optional VideoAdPopupListener, and
 * pause and resume are passed on to the player.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.khittv.khittv.R;
import com.pnikosis.materialishprogress.ProgressWheel;

import syvivel.labs.crave.ads.CraveVideoAdPlayer;

public class VideoAdPopupView extends FrameLayout implements View.OnClickListener {

    private CraveVideoAdPlayer adPlayer;
    /**
     * Package-private so VideoAdPlayerListener can hide it when the ad starts.
     */
    ProgressWheel progressWheel;
    private ImageView closeButton;
    private String videoUrl;
    VideoAdPopupListener listener;

    public VideoAdPopupView(Context context, String videoUrl, VideoAdPopupListener listener){
        super(context);
        this.videoUrl = videoUrl;
        this.listener = listener;
        initViews();
    }

    private void initViews(){
        inflate(getContext(), R.layout.popup_video_ad, this);
        adPlayer = (CraveVideoAdPlayer) findViewById(R.id.popup_video_ad_video_player);
        progressWheel = (ProgressWheel) findViewById(R.id.popup_video_ad_progress_wheel);
        closeButton = (ImageView) findViewById(R.id.popup_video_ad_button_close);
        closeButton.setOnClickListener(this);
        // Runs last, after progressWheel is assigned, because the playback callback hides that
        // wheel.
        adPlayer.requestAd(videoUrl, new VideoAdPlayerListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
        	case R.id.popup_video_ad_button_close:
        		onCloseClicked();
        		break;
            default:
            	break;
        }
    }

    /**
     * Only asks the owner to close; the view does not remove itself.
     */
    private void onCloseClicked(){
        if(listener != null)
            listener.onCloseRequested();
    }

    public void hideCloseButton(){
        closeButton.setVisibility(View.GONE);
    }

    public void pauseAd(){
        if(adPlayer != null)
            adPlayer.pause();
    }

    public void resumeAd(){
        if(adPlayer != null)
            adPlayer.resume();
    }

    public interface VideoAdPopupListener{
        public void onAdStarted();
        public void onAdFailed();
        public void onAdStopped();
        public void onCloseRequested();
    }
}
