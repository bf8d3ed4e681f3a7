/*
 * Shows an image on a card and reacts to load results. bindViews creates an ImagePresenter with
 * this view as its listener; setImage and setImageFile load through it, while setImageUrl loads
 * directly with Picasso and a listener built with this view. onStart sets the CENTER scale type so
 * the placeholder shows unscaled. onSuccess hides the error panel, runs the init hook and switches
 * to CENTER_CROP so the picture fills the frame, and onError shows the error panel. Subclasses
 * change the layout and the init hook.
 */
package syvivel.labs.crave.customviews.mediaviews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.khittv.khittv.R;
import com.squareup.picasso.Picasso;

import java.io.File;

import syvivel.labs.crave.entities.content.PictureEntity;
import syvivel.labs.crave.gif.ViewSizeUtils;
import syvivel.labs.crave.presenter.ImagePresenter;

/**
 * Displays a Image in the Cards View
 */
public class CardsImageMedia extends CardMediaView implements ImagePresenter.ImagePresenterListener {
    private ImageView photoView;
    private TextView titleView;
    private View imageShadow;

    private RelativeLayout errorLayout;

    RelativeLayout imageContainer;
    /**
     * Read by adjustContainerHeight to cap the container's height.
     */
    int screenWidth;

    private ImagePresenter imageLoader;

    public CardsImageMedia(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CardsImageMedia(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardsImageMedia(Context context) {
        super(context);
    }

    @Override
    protected View createLayout() {
        return LayoutInflater.from(getContext()).inflate(R.layout.post_photo_cards,  null);
    }

    @Override
    protected void bindViews() {
        // The value stored here comes from getScreenHeight; adjustContainerHeight uses 60% of it
        // as the height cap.
        screenWidth = syvivel.labs.crave.gif.Helpers.getScreenHeight(getContext());

        // The presenter is created with this view as its listener, so its loads report through
        // onStart, onSuccess and onError below.
        imageLoader = new ImagePresenter(getContext(), this);
        imageLoader.setPlaceholderResId(R.drawable.general_cards_camera_placeholder);

        errorLayout = (RelativeLayout) getLayout().findViewById(R.id.errorLayout);
        titleView = (TextView) getLayout().findViewById(R.id.imageTitle);
        imageShadow = getLayout().findViewById(R.id.imageShadow);
        photoView = (ImageView) getLayout().findViewById(R.id.imgPhoto);
        imageContainer = (RelativeLayout) getLayout().findViewById(R.id.imgContainer);

        // Every freshly bound card starts with the error panel hidden.
        hideError();
    }

    public void adjustContainerHeight(final int width, final int height) {

        // Multiplying before dividing keeps integer precision: with a stored value of 1920, the
        // cap is 1920 * 60 / 100 = 1152. Writing 60 / 100 first would truncate to 0.
        final int maxHeight = screenWidth * 60 / 100;

        // Sizing is deferred until the container has been measured; the listener receives the
        // source width, source height and the cap.
        ViewSizeUtils.whenSized(imageContainer, new ImageMediaSizeListener(this, width, height, maxHeight));

    }

    /**
     * An empty hook for subclasses, called by showImage and after each successful load.
     */
    protected void init() {
    }

    public void showImage() {
        init();
    }

    public void setImageUrl(String imageUrl) {

        // Calls onStart directly, because this Picasso path does not go through the presenter.
        onStart();

        Picasso
                .with(getContext())
                .load(imageUrl)
                .placeholder(R.drawable.general_cards_camera_placeholder)
                .noFade()
                .into(photoView, new ImageMediaPlaybackListener(this));


    }

    public void setImage(PictureEntity picture) {
        imageLoader.loadEntity(picture, photoView);
    }

    public void setImageFile(File imageFile) {
        imageLoader.loadFile(imageFile, photoView);
    }

    public void setTitle(String title) {
        // A null or empty title hides the shadow behind the title and clears the text, so a reused
        // card keeps no stale title.
        if (!TextUtils.isEmpty(title)) {
            imageShadow.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            imageShadow.setVisibility(View.GONE);
            titleView.setText("");
        }
    }

    public void hideError() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    public void showError() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {

        photoView.setScaleType(ImageView.ScaleType.CENTER);

    }

    @Override
    public void onSuccess() {
        hideError();
        init();
        // CENTER_CROP fills the frame with the loaded picture, replacing the CENTER scale type set
        // by onStart for the placeholder.
        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void onError() {
        showError();
    }
}
