/*
 * A LinearLayout toolbar that inflates six image buttons, forwards their clicks by view id to a
 * ToolbarListener, lets callers choose which buttons are visible, and slides itself off and back
 * on by animating its bottom margin. The margin work casts getLayoutParams to
 * RelativeLayout.LayoutParams, so the view must sit in a RelativeLayout. The hidden flag, set by
 * hide or init, stops slideIn from running.
 */
package syvivel.labs.crave.customviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.khittv.khittv.R;

public class MediaToolbarView extends LinearLayout implements View.OnClickListener {

    private ImageButton textButton;
    private ImageButton cameraButton;
    private ImageButton galleryButton;
    private ImageButton gifButton;
    private ImageButton videoButton;
    private ImageButton searchButton;
    private View uploadLayout;
    private ToolbarListener listener;
    /**
     * Only hide sets this, and nothing resets it, so after hide every later slideIn does nothing.
     */
    private boolean hidden;

    public enum ToolbarButton {TEXT, CAMERA, GALLERY, GIF, VIDEO, SEARCH}

    /**
     * Constructor
     */
    public MediaToolbarView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Constructor
     */
    public MediaToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Constructor
     */
    public MediaToolbarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Initialize views
     */
    private void initViews() {
        // Passing this as the root attaches the inflated children directly to the toolbar.
        inflate(getContext(), R.layout.view_media_upload_toolbar, this);

        uploadLayout = findViewById(R.id.view_media_upload_toolbar_layout_media_upload);
        textButton = (ImageButton) findViewById(R.id.view_media_upload_toolbar_button_media_upload_text);
        cameraButton = (ImageButton) findViewById(R.id.view_media_upload_toolbar_button_media_upload_camera);
        galleryButton = (ImageButton) findViewById(R.id.view_media_upload_toolbar_button_media_upload_gallery);
        gifButton = (ImageButton) findViewById(R.id.view_media_upload_toolbar_button_media_upload_gif);
        videoButton = (ImageButton) findViewById(R.id.view_media_upload_toolbar_button_media_upload_video);
        searchButton = (ImageButton) findViewById(R.id.view_media_upload_toolbar_button_media_upload_image_search);

        // All six buttons share this view as their listener, and onClick tells them apart by id.
        textButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        gifButton.setOnClickListener(this);
        videoButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }

    /**
     * Hides every button first, then shows only the ones listed. An empty call hides all six, and
     * a repeated value has no extra effect. For example, setToolbarButtons(CAMERA, GIF) leaves
     * only the camera and GIF buttons visible.
     */
    public void setToolbarButtons(ToolbarButton... visibleButtons) {
        textButton.setVisibility(GONE);
        cameraButton.setVisibility(GONE);
        galleryButton.setVisibility(GONE);
        gifButton.setVisibility(GONE);
        videoButton.setVisibility(GONE);
        searchButton.setVisibility(GONE);
        for (ToolbarButton btn : visibleButtons) {
            switch (btn) {
                case TEXT:
                    textButton.setVisibility(VISIBLE);
                    break;
                case CAMERA:
                    cameraButton.setVisibility(VISIBLE);
                    break;
                case GALLERY:
                    galleryButton.setVisibility(VISIBLE);
                    break;
                case GIF:
                    gifButton.setVisibility(VISIBLE);
                    break;
                case VIDEO:
                    videoButton.setVisibility(VISIBLE);
                    break;
                case SEARCH:
                    searchButton.setVisibility(VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Set's listener for Media Upload Toolbar button clicks.
     *
     * @param listener Listener.
     */
    public void setOnMediaUploadToolbarListener(ToolbarListener listener) {
        this.listener = listener;
    }

    /**
     * Marks Media Upload Toolbar as hidden, so it no longer slides in.
     */
    public void hide() {
        // Does not move the view; it only blocks later slideIn calls.
        hidden = true;
    }

    /**
     * Sets the toolbar up for a live chat, where media is not uploaded: it stays hidden.
     */
    public void init() {
        hide();
    }

    /**
     * Before the first measure pass the height is 0, so nothing can be animated. In that case the
     * bottom margin jumps straight to minus the comment bar height. Otherwise the margin animates
     * over 350 ms from its current value to minus the measured height, which pushes the toolbar
     * below its parent's bottom edge.
     */
    public void slideOut() {
        if (getMeasuredHeight() == 0) {
            int marginBottom = getResources().getDimensionPixelSize(R.dimen.comment_bar_height);
            ((RelativeLayout.LayoutParams) getLayoutParams()).setMargins(0, 0, 0, -marginBottom);
            requestLayout();

        } else {
            ValueAnimator animator = ValueAnimator.ofInt(((RelativeLayout.LayoutParams) getLayoutParams()).bottomMargin, -getMeasuredHeight());
            // ToolbarShowAnimatorListener gets this view and receives each animated frame.
            animator.addUpdateListener(new ToolbarShowAnimatorListener(this));

            animator.setDuration(350);
            animator.start();
        }
    }

    /**
     * Animates the bottom margin from its current value back to 0 over 350 ms, unless hide has
     * been called.
     */
    public void slideIn() {
        if (!hidden) {
            ValueAnimator animator = ValueAnimator.ofInt(((RelativeLayout.LayoutParams) getLayoutParams()).bottomMargin, 0);
            animator.addUpdateListener(new ToolbarHideAnimatorListener(this));

            animator.setDuration(350);
            animator.start();
        }
    }

    /**
     * Set's 'Text' button in selected state.
     */
    public void selectTextButton() {
        // Only the image changes; nothing in this class restores the unselected image.
        textButton.setImageResource(R.drawable.chat_upload_content_text_selected);
    }

    @Override
    public void onClick(View view) {
        // With no listener set, clicks are ignored.
        if (listener != null)
            switch (view.getId()) {
                case R.id.view_media_upload_toolbar_button_media_upload_text:
                    listener.onTextClicked();
                    break;

                case R.id.view_media_upload_toolbar_button_media_upload_camera:
                    listener.onCameraClicked();
                    break;

                case R.id.view_media_upload_toolbar_button_media_upload_gallery:
                    listener.onGalleryClicked();
                    break;

                case R.id.view_media_upload_toolbar_button_media_upload_gif:
                    listener.onGifClicked();
                    break;

                case R.id.view_media_upload_toolbar_button_media_upload_video:
                    listener.onVideoClicked();
                    break;

                case R.id.view_media_upload_toolbar_button_media_upload_image_search:
                    listener.onSearchClicked();
                    break;

                default:
                    break;
            }
    }

    /**
     * One callback for each button in ToolbarButton.
     */
    public interface ToolbarListener {
        void onTextClicked();

        void onCameraClicked();

        void onGalleryClicked();

        void onGifClicked();

        void onVideoClicked();

        void onSearchClicked();
    }
}
