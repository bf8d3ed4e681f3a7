/*
 * Shows a zoomable still picture in the shared media fragment. The picture is loaded through
 * ImagePresenter into a TouchImageView. Each fullscreen change resizes the root layout to the
 * enter or exit transition size and resets the zoom. The likes are hidden when the content view is
 * created and then follow the toolbar.
 */
package syvivel.labs.crave.fragments.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.khittv.khittv.R;

import syvivel.labs.crave.customviews.TouchImageView;
import syvivel.labs.crave.entities.content.PictureEntity;
import syvivel.labs.crave.presenter.ImagePresenter;

public class ImageFragment extends MediaFragment {

    protected TouchImageView touchImage;
    private RelativeLayout rootLayout;
    private PictureEntity imageContent;

    /**
     * Stores the content id under "ContentId" like the GIF fragments do. No media-size check is
     * done here.
     */
    public static ImageFragment newInstance(String contentId) {
        ImageFragment fragment = new ImageFragment();
        Bundle b = new Bundle();
        b.putString("ContentId", contentId);
        fragment.setArguments(b);

        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_image_media, container, false);
        rootLayout = (RelativeLayout) view.findViewById(R.id.fragment_image_media_layout_root);
        touchImage = (TouchImageView) view.findViewById(R.id.fragment_image_media_image);
        // The cast requires mediaInfo to be a PictureEntity. The field is assigned before loadUrl
        // so that onContentViewCreated can read the title.
        imageContent = (PictureEntity)mediaInfo;
        ImagePresenter imagePresenter = new ImagePresenter(getContext());
        imagePresenter.loadUrl(imageContent.getUrl(), touchImage);
        return view;
    }

    @Override
    protected void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        hideLikes();
        // The title and description are set only when the picture entity was bound. The likes are
        // hidden either way.
        if(imageContent != null) {
            setTitle(imageContent.getTitle());
            setDescription(content2.getPost().getText());
        }
    }

    /**
     * Entering state A or C also cancels pending callbacks, so no timed state change runs after an
     * image state change.
     */
    @Override
    protected void enterStateA() {
        super.enterStateA();
        cancelCallbacks();
    }

    @Override
    protected void enterStateC() {
        super.enterStateC();
        cancelCallbacks();
    }

    /**
     * Returns {width, height} of the enter transition, read by index.
     */
    @Override
    protected int[] setupRecyclerView() {
        return new int[]{enterTransition.width, enterTransition.height};
    }

    @Override
    protected int[] loadOlderMessages() {
        return new int[]{exitTransition.width, exitTransition.height};
    }

    protected boolean usesFixedLayout() {
        return false;
    }

    @Override
    public void exitFullscreen() {
        super.exitFullscreen();
        // The enter-transition size is applied on leaving fullscreen. The zoom reset then returns
        // the image to its unzoomed view, so an old zoom level does not carry over.
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(enterTransition.width, enterTransition.height));
        touchImage.resetZoom();
    }

    @Override
    public void submitPost() {
        super.submitPost();
        // Mirrors exitFullscreen, using the exit-transition size.
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(exitTransition.width, exitTransition.height));
        touchImage.resetZoom();
    }

    @Override
    protected void hideToolbar() {
        super.hideToolbar();
        hideLikes();
    }

    @Override
    protected void showToolbar() {
        super.showToolbar();
        showLikes();
    }
}
