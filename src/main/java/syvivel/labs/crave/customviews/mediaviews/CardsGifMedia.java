/*
 * Shows a GIF inside a card using a GifLayoutView from the inflated layout, which either loads
 * from a URL through a GifLoader or plays a local file passed to setGifFile. The card registers
 * itself as that view's load listener, so a successful load hides the error layout, while a load
 * error or an unreadable file shows it through init. setTitle toggles the caption and its shadow
 * together, and adjustHeight sizes the image container from the GIF's dimensions.
 */
package syvivel.labs.crave.customviews.mediaviews;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.khittv.khittv.R;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import syvivel.labs.crave.customviews.GifLayoutView;
import syvivel.labs.crave.gif.GifLoader;
import syvivel.labs.crave.gif.Helpers;
import syvivel.labs.crave.gif.ImageSizes;

/**
 * Displays a Gif in the Cards View
 */
public class CardsGifMedia extends CardMediaView implements GifLoader.GifLoadListener {
    private View imageShadow;
    private TextView titleView;
    private GifLayoutView gifLayoutView;

    private View errorLayout;

    private ImageView thumbnailView;
    private ViewGroup imageContainer;

    public CardsGifMedia(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CardsGifMedia(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardsGifMedia(Context context) {
        super(context);
    }

    @Override
    protected View createLayout() {
        // Inflated with a null parent, so the root's XML layout params are not applied at this
        // point.
        return LayoutInflater.from(getContext()).inflate(R.layout.post_gif_cards,  null);
    }

    @Override
    protected void bindViews() {
        imageContainer = (ViewGroup) getLayout().findViewById(R.id.imgContainer);
        gifLayoutView = (GifLayoutView) getLayout().findViewById(R.id.post_gif_cards_gif_layout_view);

        // Must be set before any load call so that onGifLoaded and onError reach this card.
        gifLayoutView.setGifLoaderListener(this);

        imageShadow = getLayout().findViewById(R.id.imageShadow);
        titleView = (TextView) getLayout().findViewById(R.id.imageTitle);
        // The thumbnail is looked up inside the GifLayoutView rather than the card layout, and it
        // starts as a centred, unscaled placeholder.
        thumbnailView = (ImageView) gifLayoutView.findViewById(R.id.view_gif_layout_image_thumbnail);
        errorLayout = getLayout().findViewById(R.id.errorLayout);

        thumbnailView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.feed_pager_tab_background));
        thumbnailView.setImageResource(R.drawable.general_cards_gif_placeholder);
        thumbnailView.setScaleType(ImageView.ScaleType.CENTER);

    }

    public void loadGifUrl(String url) {
        gifLayoutView.showThumbnail(url);
    }

    public void loadGif(String url, GifLoader loader) {
        gifLayoutView.loadGif(url, loader);
    }

    public void setTitle(String title) {
        // TextUtils.isEmpty treats null and "" alike, so either one hides the shadow and clears
        // the caption.
        if (!TextUtils.isEmpty(title)) {
            imageShadow.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            imageShadow.setVisibility(View.GONE);
            titleView.setText("");
        }
    }

    public void adjustHeight(int imageWidth, int imageHeight) {
        int screenWidth = Helpers.getScreenWidth(getContext());
        int screenHeight = Helpers.getScreenHeight(getContext());

        // Caps the height at 60 percent of the screen height using integer math, so a 2000 px tall
        // screen gives a 1200 px cap.
        ImageSizes.Size imageSize = ImageSizes.fitWithin(screenWidth, screenHeight, imageWidth, imageHeight,screenHeight * 60 / 100);

        // Changes the container's existing params object in place rather than assigning new
        // params.
        imageContainer.getLayoutParams().height = imageSize.height;
    }

    @Override
    public void onGifLoaded(String path, GifDrawable gifDrawable) {
        hideError();
    }

    private void hideError() {
        // The guard covers a layout that has no view with this id, where findViewById returned
        // null.
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    public void setGifFile(File gifFile) {
        try {
            GifDrawable gifDrawable = new GifDrawable(gifFile);

            gifLayoutView.showGif(gifFile.getPath(), gifDrawable);
            hideError();

        } catch (IOException ignore) {
            init();
        }
    }

    @Override
    public void onError(String url, String errorMessage) {
        init();
    }

    @Override
    public void onFinished(boolean isRepeatAble) {
    }

    /**
     * Only makes the error layout visible, and both failure paths, onError and a failed
     * setGifFile, call it.
     */
    public void init() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }
}
