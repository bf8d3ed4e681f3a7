/*
 * Shows a collab item inside the shared media fragment. It inflates a photo and a text view, loads
 * the item's default thumbnail through ImagePresenter, and reads the title from mediaInfo cast to
 * Collab. State changes from the superclass reach submitPost, enterSubStateOne and expandMedia.
 * These resize the media container with one AnimatorSet that also animates the collab text size
 * and width between full values and one-third values taken from dimension resources. A tap either
 * launches the media behind a permission check or falls back to the superclass.
 */
package syvivel.labs.crave.fragments.content;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.khittv.khittv.R;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.content.Collab;
import syvivel.labs.crave.presenter.ImagePresenter;
import syvivel.labs.crave.gif.Helpers;

public class CollabMediaFragment extends MediaFragment implements ImagePresenter.ImagePresenterListener {


    /**
     * The same object as mediaInfo, cast to Collab. It stays null until createContentView runs, so
     * onContentViewCreated depends on that call coming first.
     */
    private Collab collabContent;
    private ImageView imagePhoto;

    TextView collabText;



    /**
     * Stores the content id in the arguments bundle under the "ContentId" key, the same key
     * PollMediaFragment.newInstance uses.
     */
    public static CollabMediaFragment newInstance(String contentId) {
        CollabMediaFragment fragment = new CollabMediaFragment();
        Bundle args = new Bundle();
        args.putString("ContentId", contentId);

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void isScrolledAway() {
        super.isScrolledAway();

        // After scrolling away, the media size becomes full screen width by half the screen
        // height. For example, a 1080x1920 screen gives 1080x960, with the height truncated by
        // integer division.
        mediaInfo.setWidth(Helpers.getScreenWidth(getContext()));
        mediaInfo.setHeight(Helpers.getScreenHeight(getContext())*50/100);
    }
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup group) {

        View view = inflater.inflate(R.layout.fragment_collab_media, group, false);

        imagePhoto = (ImageView) view.findViewById(R.id.fragment_collab_image_photo);
        collabText = (TextView) view.findViewById(R.id.fragment_collab_text_collab);

        ImagePresenter imagePresenter = new ImagePresenter(getContext(), this);
        // Passing this as the listener means onSuccess switches the photo to center-crop once the
        // thumbnail has loaded.
        imagePresenter.loadUrl(mediaInfo.getDefaultThumbnail(), imagePhoto);

        collabContent = (Collab) mediaInfo;



        return view;
    }

    @Override
    protected void onContentViewCreated(View view) {
        super.onContentViewCreated(view);

        // Starts with the chat top offset on; showToolbar turns it off and hideToolbar turns it
        // back on.
        setChatTopOffset(true);

        //set title
        setTitle(collabContent.getTitle());

        // The description comes from content2's post text, not from collabContent.
        setDescription(content2.getPost().getText());
        setInteractive(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume the sensor drives orientation; a tap while fullscreen locks it back to
        // portrait.
        getActivity().setRequestedOrientation((ActivityInfo.SCREEN_ORIENTATION_SENSOR));
    }

    @Override
    protected int[] setupRecyclerView() {
        // Full-size target for expandToFull, read from the enter transition as a {width, height}
        // pair.
        int width = enterTransition.width;
        int height = enterTransition.height;

        return new int[] {width, height};
    }

    @Override
    protected int[] loadOlderMessages() {
        // Returns the exit transition's width and height as a {width, height} pair.
        int width = exitTransition.width;
        int height = exitTransition.height;

        return new int[] {width, height};
    }

    /**
     * Full collab text size in pixels. shareContent returns one third of it, truncated; for
     * example, 50 px gives 16.
     */
    private int getAspectRatio() {
        return getResources().getDimensionPixelSize(R.dimen.text_size_collab);
    }

    private int shareContent() {
        return getResources().getDimensionPixelSize(R.dimen.text_size_collab)/3;
    }

    /**
     * Full collab text width in pixels. refreshLikeCount returns one third of it; for example, 600
     * gives 200.
     */
    private int toggleLike() {
        return getResources().getDimensionPixelSize(R.dimen.text_width_collab);
    }

    private int refreshLikeCount() {
        return getResources().getDimensionPixelSize(R.dimen.text_width_collab) / 3;
    }

    @Override
    protected void enterStateC() {
        super.enterStateC();

        //make sure collab is at the top
        getMediaContainer().setY(0);
    }

    @Override
    public void exitFullscreen() {
        super.exitFullscreen();
    }

    @Override
    public void submitPost() {
        super.submitPost();

        bringViewsToFront();

        // Snaps the text width and size back to their full values at once, with no animation.
        collabText.getLayoutParams().width = toggleLike();
        collabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getAspectRatio());
    }

    @Override
    public void enterSubStateOne() {
        super.enterSubStateOne();

        // The shrink animation starts asynchronously, so the container is brought to front while
        // it is still running.
        shrinkToMini();
        bringContainerToFront();
    }

    @Override
    public void expandMedia() {
        super.expandMedia();

        expandToFull();
        bringViewsToFront();
    }

    @Override
    protected void showToolbar() {
        super.showToolbar();

        setChatTopOffset(false);
    }

    @Override
    protected void hideToolbar() {
        super.hideToolbar();

        setChatTopOffset(true);
    }

    @Override
    protected void onMediaTapped() {
        // In fullscreen, orientation is forced to portrait before the launch. Outside sub-state 1
        // the media launches directly. Only in sub-state 1 does the superclass handle the tap.
        if (isFullscreen()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            loadMediaWithPermission(content2);
        } else if (getSubState() != 1) {
            loadMediaWithPermission(content2);
        } else {
            super.onMediaTapped();
        }
    }

    private void animateLayout(int fromWidth, int toWidth, int fromHeight, int toHeight,
                               float fromX, float toX, float fromY, float toY, float fromTextWidth, float toTextWidth,
                               int fromLikeCountTextWidth, int toLikeCountTextWidth) {

        // When isValid is false nothing animates and every view keeps its current size.
        if (isValid()) {
            ValueAnimator textSize = ValueAnimator.ofFloat(fromTextWidth, toTextWidth);
            textSize.addUpdateListener(new TextSizeUpdateListener(this));

            ValueAnimator thumbnailTextWidth = ValueAnimator.ofInt(fromLikeCountTextWidth, toLikeCountTextWidth);
            thumbnailTextWidth.addUpdateListener(new ThumbnailWidthListener(this));

            AnimatorSet animatorSet = new AnimatorSet();
            // Six animators run together. Text size goes through TextSizeUpdateListener and text
            // width through ThumbnailWidthListener, both bound to this fragment.
            animatorSet.playTogether(animateWidth(fromWidth, toWidth),
                    animateHeight(fromHeight, toHeight),
                    animateX(fromX, toX),
                    animateY(fromY, toY),
                    thumbnailTextWidth,
                    textSize);
            animatorSet.start();
        }
    }


    private void shrinkToMini() {
        // Shrinks to one third of the measured width and height and pins the mini view to the
        // right, minus a margin. For example, a width of 1080 with a 24 px margin gives a width of
        // 360 and x = 1080 − 360 − 24 = 696; y moves to the mini top margin.
        animateLayout(getMediaContainer().getMeasuredWidth(), getMediaContainer().getMeasuredWidth() / 3,
                getMediaContainer().getMeasuredHeight(), getMediaContainer().getMeasuredHeight() / 3,
                getMediaContainer().getX(), getMediaContainer().getMeasuredWidth() - (getMediaContainer().getWidth() / 3) -
                        getResources().getDimensionPixelSize(R.dimen.media_container_mini_right_margins),
                getMediaContainer().getY(), getResources().getDimensionPixelSize(R.dimen.media_container_mini_top_margins),
                collabText.getTextSize(), shareContent(),
                collabText.getWidth(), refreshLikeCount());
    }

    private void expandToFull() {
        // Grows back to the enter-transition size at the origin, with text back at its full size
        // and width.
        animateLayout(getMediaContainer().getMeasuredWidth(), setupRecyclerView()[0],
                getMediaContainer().getMeasuredHeight(), setupRecyclerView()[1],
                getMediaContainer().getX(), 0,
                getMediaContainer().getY(), 0,
                collabText.getTextSize(), getAspectRatio(),
                collabText.getWidth(), toggleLike());
    }

    private void loadMediaWithPermission(StreamEntity entity) {
        // Request id 1 goes to runWithPermission together with a ColabLaunchListener that wraps
        // the entity.
        int requestId = 1;
        runWithPermission(requestId, new ColabLaunchListener(this, entity
        ));
    }

    public void onLoadStart() {
    }

    @Override
    public void onSuccess() {
        imagePhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void onError() {
    }
}
