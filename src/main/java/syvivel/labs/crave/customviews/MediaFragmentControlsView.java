/*
 * A VideoControlsView subclass that supplies its own controls layout through createControlsView
 * and extends initViews to find a fullscreen button and attach a
 * MediaFragmentControlsClickListener to it. It also lets callers enable or disable the seek bar
 * and play button, toggle the fullscreen button, and store a chat listener in a package-visible
 * field.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.khittv.khittv.R;

public class MediaFragmentControlsView extends VideoControlsView {

    private ImageView fullscreenButton;
    ChatButtonListener chatButtonListener;

    public MediaFragmentControlsView(Context context) {
        super(context);
    }

    public MediaFragmentControlsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaFragmentControlsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View createControlsView(LayoutInflater layoutInflater, ViewGroup parent) {
        return layoutInflater.inflate(R.layout.media_fragment_controls_layout, parent, false);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // fullscreenButton stays null until initViews has run.
        fullscreenButton = (ImageView) findViewById(R.id.fullscreenBtn);
        fullscreenButton.setOnClickListener(new MediaFragmentControlsClickListener(this));
    }

    public void setOnChatButtonClickedListener(ChatButtonListener listener) {
        chatButtonListener = listener;
    }

    /**
     * seekBar comes from the base class, and the play button is looked up by id on each call.
     */
    public void setControlsEnabled(boolean enabled) {
        seekBar.setEnabled(enabled);
        findViewById(R.id.btnPlay).setEnabled(enabled);
    }

    public void setFullscreenVisible(boolean visibility) {
        // Calls made before initViews has set the button are ignored.
        if (fullscreenButton != null)
            fullscreenButton.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }


    public interface ChatButtonListener {
        void onChatClicked();
    }
}
