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

    public Transformation getDefaultBorderTransformation() {
        return border(R.color.user_profile_image_stroke_color);
    }

    public Transformation getArtistBorderTransformation() {
        return border(R.color.master);
    }

    public Transformation getPremiumBorderTransformation() {
        return border(R.color.premium_discount_badge_color);
    }

    private Transformation border(int colorRes) {
        return new BorderTransformation(getBorderWidth(), getResources().getColor(colorRes));
    }
}
