/*
 * Wraps an inflated attachment layout in a wrap-content RelativeLayout and exposes its media
 * upload container, close button image and progress indicator. The constructor builds everything
 * through initViews, so the getters and setters can be used right after construction.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.khittv.khittv.R;

public class AttachmentContainerView extends RelativeLayout{

	private MediaUploadContainer mediaUploadContainer;
	private RelativeLayout container;
	private View progressView;
	
	public AttachmentContainerView(Context context){
		super(context);
		initViews();
	}
	
	private void initViews(){
		// Layout params are set on this view itself so it sizes to the inflated child it holds.
		setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		container = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.attachment_container, null);
		mediaUploadContainer = (MediaUploadContainer)container.findViewById(R.id.attachmentMediaContainer);
		// The upload container is configured before being shown: loading text size 15, a dark
		// cover, and a custom completion icon.
		mediaUploadContainer.setLoadingTextSize(15);
		mediaUploadContainer.setShowDarkCover(true);
        mediaUploadContainer.setCustomCompletionIndicatorDrawable(getResources().getDrawable(R.drawable.upload_comment_image_completed_v_icon));
		addView(container);
		// The progress view is looked up after inflation, and setProgressVisible checks it for
		// null before use.
		progressView = container.findViewById(R.id.progress);
	}
	
	public void setCloseButtonImage(int resource){
		((ImageView)container.findViewById(R.id.imgDeleteImage)).setImageResource(resource);
	}
	
	public void setProgressVisible(boolean visible){
		// GONE rather than INVISIBLE, so a hidden indicator takes no layout space.
		if(progressView != null)
			progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	
	public MediaUploadContainer getMediaUploadContainer(){
		return mediaUploadContainer;
	}
	
}
