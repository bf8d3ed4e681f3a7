/*
 * A MediaFragment that inflates the player layout and points the MediaFragmentControlsView's video
 * and chat callbacks at itself. The video callbacks and onChatButtonClicked do nothing here,
 * leaving their behavior to subclasses. submitPost and exitFullscreen move the likes layout so
 * that it sits above the player controls, or above the media upload toolbar.
 */
package syvivel.labs.crave.fragments.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.khittv.khittv.R;

import syvivel.labs.crave.customviews.MediaFragmentControlsView;
import syvivel.labs.crave.customviews.VideoControlsView;
import syvivel.labs.crave.fragments.content.MediaFragment;

public class PlayerControlsFragment extends MediaFragment implements
        VideoControlsView.VideoControlsListener {

    protected MediaFragmentControlsView controls;
    protected RelativeLayout controlsLayout;

    public PlayerControlsFragment() {
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_player_media, container, false);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        // No separate content view is created; onContentViewCreated looks up the controls inside
        // the inflated view.
        return null;
    }

    @Override
    protected void onContentViewCreated(View v) {
        super.onContentViewCreated(v);

        controlsLayout = (RelativeLayout) v.findViewById(R.id.playerControlsLayout);
        controls = (MediaFragmentControlsView) v.findViewById(R.id.videoPlayerControls);
        controls.setVideoPlayerControlsListener(this);
        // The chat button reaches this fragment through PlayerChatButtonListener.
        controls.setOnChatButtonClickedListener(new PlayerChatButtonListener(this));
    }

    protected void onChatButtonClicked() {
        
    }

    @Override
    public void onPlayPauseClicked() {
    }

    @Override
    public void onSeekStarted() {

    }

    @Override
    public void onSeekTo(int progress) {
    }

    @Override
    public void onSeekStopped() {
    }

    @Override
    public void submitPost() {
        super.submitPost();
        // RelativeLayout keeps a single rule per verb, so adding ABOVE replaces the earlier
        // anchor; setLayoutParams applies the change to the view.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) likesLayout.getLayoutParams();
        params.addRule(RelativeLayout.ABOVE, R.id.playerControlsLayout);
        likesLayout.setLayoutParams(params);
    }

    @Override
    public void exitFullscreen() {
        super.exitFullscreen();

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) likesLayout.getLayoutParams();
        params.addRule(RelativeLayout.ABOVE, R.id.app_chat_fragment_layout_media_upload_toolbar);
        likesLayout.setLayoutParams(params);

    }
}
