/*
 * Loads images into ImageViews through Picasso, applying the placeholder, fade and crop options
 * set on the instance and reporting start to an optional listener. A screen-width tier is computed
 * once and cached in static fields shared by all instances. loadEntity passes that tier name to
 * the entity to choose its thumbnail URL.
 */
package syvivel.labs.crave.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;

import com.squareup.picasso.Transformation;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import syvivel.labs.crave.entities.content.BaseContent;
import syvivel.labs.crave.gif.Helpers;

/**
 * Presenter for using with async image loading.
 */
public class ImagePresenter {
    private final Picasso picasso;
    /**
     * Zero means not yet measured. Together with cachedSize, it is shared across all instances.
     */
    private static int cachedSizeTier = 0;
    private static String cachedSize;

    private ImagePresenterListener listener;

    private Transformation placeholder;
    private int placeholderResId;
    private boolean fadeIn;
    private boolean centerCrop;


    public ImagePresenter(Context context) {
        picasso = createPicasso(context);
        resolveSizeTier(context);
    }

    public ImagePresenter(Context context, ImagePresenterListener listener) {
        this.listener = listener;
        picasso = createPicasso(context);
        resolveSizeTier(context);
    }

    /**
     * Measures only while nothing is cached; after that every call returns the stored name. For
     * example, a width of 600 is above 480 and at most 720, giving "medium"; 480 gives "small" and
     * 1080 gives "high".
     */
    public static String resolveSizeTier(Context context) {
        if (cachedSizeTier == 0 || TextUtils.isEmpty(cachedSize)) {
            cachedSizeTier = Helpers.getScreenWidth(context);
            if(cachedSizeTier <= 480){
                cachedSize = "small";
            }else if(cachedSizeTier > 480 && cachedSizeTier <= 720){
                cachedSize = "medium";
            }else if(cachedSizeTier > 720){
                cachedSize = "high";
            }else{
                cachedSize = "default";
            }
        }

        return cachedSize;
    }

    public void loadUrl(String url, ImageView targetView) {
        notifyStart();
        RequestCreator request = picasso.load(url);

        applyOptions(request, targetView);
    }

    public void loadEntity(BaseContent entity, ImageView targetView) {
        notifyStart();
        // Relies on cachedSize, which both constructors fill through resolveSizeTier.
        String url = entity.getThumbnail(cachedSize);
        RequestCreator request = picasso.load(url);

        applyOptions(request, targetView);
    }

    public void loadFile(File file, ImageView targetView) {
        notifyStart();
        RequestCreator request = picasso.load(file);

        applyOptions(request, targetView);
    }

    /**
     * Each option changes the request only when set. A transformation is added when present, and a
     * resource placeholder only for positive ids. noFade applies unless fade-in was enabled, and
     * fit with center crop sizes the image to the target view. The request is started last, with a
     * callback that holds this presenter.
     */
    protected void applyOptions(RequestCreator request, ImageView targetView) {
        if (getPlaceholder() != null) {
            request.transform(getPlaceholder());
        }
        if (getPlaceholderResId() > 0) {
            request.placeholder(getPlaceholderResId());
        }
        if (!fadeIn) {
            request.noFade();
        }
        if (centerCrop) {
            request.fit().centerCrop();
        }


        request.into(targetView, new ImageLoadCallback(this));
    }

    /**
     * Protected so a subclass can supply another Picasso; the default is the shared instance from
     * Picasso.with.
     */
    protected Picasso createPicasso(Context context) {
        return Picasso.with(context);
    }


    protected void notifySuccess() {
        if (listener != null) listener.onSuccess();
    }

    protected void notifyError() {
        if (listener != null) listener.onError();
    }

    /**
     * Each notify method does nothing when no listener is set.
     */
    protected void notifyStart() {
        if (listener != null) listener.onStart();
    }

    public void setPlaceholderResId(int placeholderResId) {
        this.placeholderResId = placeholderResId;
    }

    public Transformation getPlaceholder() {
        return placeholder;
    }

    public int getPlaceholderResId() {
        return placeholderResId;
    }

    public void setFadeIn(boolean fadeIn) {
        this.fadeIn = fadeIn;
    }

    public void setCenterCrop(boolean centerCrop) {
        this.centerCrop = centerCrop;
    }

    public void setListener(ImagePresenterListener listener) {
        this.listener = listener;
    }

    /**
     * onStart has an empty default, so implementers need only the error and success callbacks.
     */
    public interface ImagePresenterListener {
        void onError();

        void onSuccess();

        default void onStart() {
        }
    }
}
