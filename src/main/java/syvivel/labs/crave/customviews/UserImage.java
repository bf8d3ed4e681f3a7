/*
 * Round profile picture whose only child is an inflated ImageView; the border colour comes from
 * the premium and verified flags as they are when getImageTransformation is called. Setting the
 * flags does not redraw anything, so they must be set before the image is loaded with that
 * transformation.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.khittv.khittv.R;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Transformation;

public class UserImage extends FrameLayout {

    private ImageView imageView;
    private boolean premium;
    private boolean verified;

    public UserImage(Context context) {
        super(context);
        initViews();
    }

    public UserImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UserImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // The layout's root must be an ImageView for this cast; passing this as root without
        // attaching lets the file's layout attributes apply before addView.
        imageView = (ImageView) LayoutInflater.from(getContext()).inflate(getLayoutResource(), this, false);
        addView(imageView);
    }

    protected float getBorderWidth() {
        return getContext().getResources().getDimension(R.dimen.user_profile_image_stroke_width);
    }

    /**
     * Called from the constructor, so an override runs before a subclass's own fields are set.
     */
    protected int getLayoutResource() {
        return R.layout.profile_user_image_view;
    }

    public ImageView getImageView() {
        return imageView;
    }

    /** Premium users get a gold border around their picture. */
    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    /** Verified members get a border in the app's main color. */
    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    /** Round crop with a border that shows the premium / verified state set before loading. */
    public Transformation getImageTransformation() {
        // Premium is checked first: with both flags set, the premium colour wins, and with
        // neither, the default stroke colour is used.
        int color = premium ? R.color.premium_discount_badge_color : verified ? R.color.master : R.color.user_profile_image_stroke_color;
        return borderTransformation(getResources().getColor(color));
    }

    protected Transformation borderTransformation(int color) {
        // oval(true) crops to an ellipse, which is a circle for a square view, and the border
        // width is the dimension resource in pixels.
        return new RoundedTransformationBuilder().borderColor(color).borderWidth(getBorderWidth()).oval(true).build();
    }
}
