/*
 * A user image that takes its border width from the large premium profile stroke dimension and its
 * layout from the profile user image resource instead of the UserImage defaults.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.khittv.khittv.R;

public class ProfileUserImage extends UserImage {
    public ProfileUserImage(Context context) {
        super(context);
    }

    public ProfileUserImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileUserImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected float getBorderWidth() {
        return getContext().getResources().getDimension(R.dimen.user_profile_premium_large_image_stroke_width);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.profile_user_image_view;
    }
}
