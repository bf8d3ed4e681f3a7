/*
 * A RelativeLayout that shows one media preview at a time and stacks upload progress views on top
 * of it. The preview can be a StreamPlayer for a video file, an ImageView for a photo file resized
 * through BitmapHandler, or an ImageView for a drawable resource. After each preview is added,
 * addProgressViews adds an optional dark cover, a centred percentage text and a completion image,
 * with the text and image hidden. Progress values go through a Handler whose callback,
 * UploadProgressHandler, receives the percentage as the message code. The dark cover, text size
 * and completion drawable are read only when the progress views are built, so they must be set
 * before a set call.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.khittv.khittv.R;

import java.io.File;

import syvivel.labs.crave.gif.BitmapHandler;

public class MediaUploadContainer extends RelativeLayout {

    /**
     * Every preview view gets this same id. Only one preview exists at a time because each setter
     * clears the container first.
     */
    private static int VIEW_ID = 666;
    private Drawable completionIndicator;
    private ImageView completionView;
    /**
     * Passed to TextView.setTextSize(float), which uses sp units, so the default is 60 sp.
     */
    private float loadingTextSize = 60;
    private boolean showDarkCover=false;
    TextView progressText;
    /**
     * A Handler built with only a callback uses the looper of the thread that constructed the
     * view, so progress messages are handled on that thread.
     */
    Handler handler = new Handler(new UploadProgressHandler(this));

    /**
     * Constructor
     */
    public MediaUploadContainer(Context context) {
        super(context);
    }

    /**
     * Constructor
     */
    public MediaUploadContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constructor
     */
    public MediaUploadContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Clean view
     */
    public void clearContent() {
        // Removes the preview and all progress views.
        removeAllViews();
    }

    private void addProgressViews() {
        // The cover is added before the text and indicator, so it draws beneath them and dims only
        // the preview.
        if(showDarkCover){
            RelativeLayout.LayoutParams overlayParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
            View overlay=new View(getContext());
            overlay.setLayoutParams(overlayParams);
            overlay.setBackgroundColor(Color.parseColor("#4D000000"));
            addView(overlay);
        }

        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.addRule(CENTER_IN_PARENT);

        progressText = new TextView(getContext());
        progressText.setLayoutParams(textParams);
        progressText.setTextSize(loadingTextSize);
        progressText.setTextColor(Color.WHITE);
        progressText.setVisibility(View.GONE);
        progressText.setText("0%");

        addView(progressText);

        // Loaded only when no custom drawable was set, and then kept for later rebuilds.
        if (completionIndicator == null) {
            completionIndicator = getResources().getDrawable(R.drawable.upload_completed_v_icon);
        }

        completionView = new ImageView(getContext());
        completionView.setImageDrawable(completionIndicator);
        // Shares the text's layout params, so the completion image is centred at the same place.
        completionView.setLayoutParams(textParams);
        completionView.setVisibility(View.GONE);
        addView(completionView);
    }

    /**
     * Affects only progress views built after this call.
     */
    public void setLoadingTextSize(float dimension){
        loadingTextSize=dimension;
    }
    /**
     * Set video on the view
     */
    public void setVideo(File path) {
        // A null path leaves the current content untouched. The file's existence is not checked
        // here.
        if (path != null) {
            clearContent();
            this.setBackgroundColor(Color.BLACK);

            StreamPlayer ccs = new StreamPlayer(getContext(), null);
            ccs.setId(VIEW_ID);

            // Wraps the player's width and fills the height, centred in the container.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            params.addRule(CENTER_IN_PARENT);
            ccs.setLayoutParams(params);

            ccs.setVideo(path.getPath());
            addView(ccs);

            addProgressViews();
        }
    }

    /**
     * Set photo on the view
     */
    public void setPhoto(File path) {
        if (path != null) {
            // The container is cleared before resizing. If the file is missing nothing changes,
            // but if resizeToFile returns null the container is left empty.
            if (path.exists()) {
                clearContent();

                ImageView photoView = new ImageView(getContext());
                photoView.setId(VIEW_ID);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                File resized = BitmapHandler.resizeToFile(path);
                if (resized != null) {
                    photoView.setLayoutParams(params);
                    photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    photoView.setImageURI(Uri.fromFile(resized));
                    addView(photoView);

                    addProgressViews();
                }
            }

        }
    }

    /**
     * Set photo on the view by the res id
     */
    public void setPhoto(int resId) {
        clearContent();

        ImageView photoView = new ImageView(getContext());
        photoView.setId(VIEW_ID);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        photoView.setLayoutParams(params);

        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        photoView.setImageResource(resId);
        addView(photoView);

        addProgressViews();
    }

    /**
     * Converts a fraction to a whole percentage by truncation; for example, 0.457 is sent as 45.
     * Before any content is set, progressText is null and the call does nothing.
     */
    public void setUploadProgress(double progress) {
        if (progressText != null) {
            handler.sendEmptyMessage((int) (progress * 100));
        }
    }

    public void setShowDarkCover(boolean show){
        showDarkCover=show;
    }

    /**
     * Used the next time the progress views are built.
     */
    public void setCustomCompletionIndicatorDrawable(Drawable drawable) {
        completionIndicator = drawable;
    }
}
