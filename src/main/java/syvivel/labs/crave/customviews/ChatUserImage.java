/*
 * A UserImage for chat avatars that offers three border transformations: a default stroke, an
 * artist border and a premium border. Each one calls the inherited borderTransformation with its
 * own color resource. The caller picks which to apply, and the class keeps no state of its own.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.khittv.khittv.R;
import com.squareup.picasso.Transformation;

public class ChatUserImage extends UserImage {

    public ChatUserImage(Context context) {
        super(context);
    }

    public ChatUserImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatUserImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A new transformation is built on each call, with the color resolved from the current
     * resources.
     */
    public Transformation getDefaultBorderTransformation() {
        return borderTransformation(getResources().getColor(R.color.user_profile_image_stroke_color));
    }

    public Transformation getArtistBorderTransformation() {
        return borderTransformation(getResources().getColor(R.color.master));
    }

    public Transformation getPremiumBorderTransformation() {
        return borderTransformation(getResources().getColor(R.color.premium_discount_badge_color));
    }
}
