/*
 * Extends the live chat with a running live timer, a live icon, a like toggle with its count and a
 * share action, and is used by both the broadcaster and viewer fragments. onViewCreated finds
 * these views and sets the like button from content. Share and like clicks are handled here after
 * the base class's own onClick. A like or unlike is applied to the screen and the cache before the
 * presenter answers, and the error callbacks reverse it. Subclasses start the timer through
 * startLive, and each elapsed-time update arrives in onTimeChanged.
 */
package syvivel.labs.crave.fragments.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.khittv.khittv.R;

import java.util.Date;

import syvivel.labs.crave.customviews.ToggleableImageView;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.gif.ElapsedTimer;
import syvivel.labs.crave.gif.EntityCache;
import syvivel.labs.crave.gif.Helpers;

public class LiveChatFragment2 extends LiveChatFragment implements ElapsedTimer.ElapsedTimerListener {
    private static final String TAG = LiveChatFragment2.class.getSimpleName();

    protected TextView timerText;
    protected ImageView liveIcon;
    protected TextView likesCountText;
    protected View likesLayout;
    protected ImageView shareButton;

    /**
     * Null until startLive runs; onDestroyView checks for null, but stopLiveTimer does not.
     */
    protected ElapsedTimer liveTimer;
    protected ToggleableImageView likesButton;

    public LiveChatFragment2() {
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        mediaToolbar.init();

        timerText = (TextView) v.findViewById(R.id.app_chat_fragment_text_timer);
        liveIcon = (ImageView) v.findViewById(R.id.app_chat_fragment_image_live_on);
        likesLayout = v.findViewById(R.id.app_chat_fragment_layout_likes);
        likesCountText = (TextView) v.findViewById(R.id.app_chat_fragment_text_likes);
        // The count stays hidden until updateCount receives a nonzero value.
        likesCountText.setVisibility(View.GONE);

        likesButton = (ToggleableImageView) v.findViewById(R.id.app_chat_fragment_image_likes);
        shareButton = (ImageView) v.findViewById(R.id.app_chat_fragment_image_share);

        likesButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        // This reads content, so content must already be set when the view is created.
        updateLikeButton();
    }

    @Override
    protected int getClosedTopMargin() {
        return getResources().getDimensionPixelSize(R.dimen.chat_live_top_margin_keyboard_closed);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping the timer here ends updates to timerText once the view is gone.
        if (liveTimer != null) {
            liveTimer.stop();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.app_chat_fragment_image_share:
                shareLive();
                break;
            case R.id.app_chat_fragment_image_likes:
                toggleLike();
                break;
            default:
                break;
        }
    }

    private void shareLive() {
        // Nothing is shared when the cache holds no entity for this content id.
        StreamEntity entity = EntityCache.getItem(getArguments().getString("ContentId"));
        if (entity != null) {
            // The message is share_live_message filled with the post text, followed by a newline
            // and the entity's share link.
            String shareText = String.format(getString(R.string.share_live_message),
                    entity.getPost().getText());
            String text = shareText + "\n" + entity.getShareLink();
            Helpers.shareText(getContext(), text);
        }
    }

    private void toggleLike() {
        // The checked state is the current liked state, so a checked button sends an unlike.
        if (likesButton.isChecked()) {
            presenter.unlike();
            setLikedState(false);
        } else {
            presenter.like();
            setLikedState(true);
        }
    }

    private void setLikedState(boolean liked) {
        // The new state is written to content and put back into EntityCache before toggleDrawable
        // updates the button.
        content.setLikedByUser(liked);
        EntityCache.putItem(content);
        likesButton.toggleDrawable();
    }

    private void updateLikeButton() {
        boolean liked = content.isLikedByUser();
        likesButton.setChecked(liked);
    }

    @Override
    public void onLikeSuccess() {
    }

    // The like was shown before the request finished, so undo it on failure
    @Override
    public void onLikeError() {
        setLikedState(false);
    }

    @Override
    public void onUnlikeSuccess() {
    }

    // The unlike was shown before the request finished, so undo it on failure
    @Override
    public void onUnlikeError() {
        setLikedState(true);
    }

    @Override
    public void updateCount(int count) {
        // Counts above 1000 are shown in thousands with integer division, so 2500 shows "2K" while
        // exactly 1000 shows "1000". Zero hides the text.
        String actualCount = count > 1000 ?
                String.valueOf(count / 1000) + "K" : String.valueOf(count);
        if (count == 0) {
            likesCountText.setVisibility(View.GONE);
        } else {
            likesCountText.setVisibility(View.VISIBLE);
            likesCountText.setText(actualCount);
        }
    }

    /**
     * Lets LiveViewerChatFragment avoid restarting a timer that is already running.
     */
    protected boolean isLiveTimerVisible() {
        return timerText.getVisibility() == View.VISIBLE;
    }

    protected void startLive(Date date) {
        // Each call creates a new timer counting from the given date, with this fragment as
        // listener so onTimeChanged receives its text.
        liveTimer = new ElapsedTimer(date);
        liveTimer.setListener(this);
        liveTimer.start();
        timerText.setVisibility(View.VISIBLE);
        liveIcon.setVisibility(View.VISIBLE);
    }

    protected void stopLiveTimer() {
        // Requires an earlier startLive, since liveTimer is null until then.
        liveTimer.stop();
    }

    protected void hideLiveTimer() {
        timerText.setVisibility(View.GONE);
        liveIcon.setVisibility(View.GONE);
    }

    @Override
    public void onTimeChanged(final String time) {
        timerText.setText(time);
    }
}
