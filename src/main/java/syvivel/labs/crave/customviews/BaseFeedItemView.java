/*
 * Abstract base for feed rows that hold a user avatar and a linkable header, both assigned by
 * subclasses. setUserThumbnail shows the premium badge only when the profile is premium and the
 * server configuration enables premium. It loads the picture with Picasso when one is present and
 * sends avatar taps to the callback set through setNotificationContentClickListener.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.khittv.khittv.R;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.entities.ServerConfiguration;
import syvivel.labs.crave.callbacks.ResultCallback;
import syvivel.labs.crave.entities.UserProfile;

public abstract class BaseFeedItemView extends RelativeLayout {

    /**
     * Never assigned here; a subclass must set them before setUserThumbnail or getHeaderText are
     * used.
     */
    UserImage userImage;
    LinkableTextView headerText;

    protected ResultCallback notificationListener;

    public BaseFeedItemView(Context context) {
        super(context);
    }

    public BaseFeedItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseFeedItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LinkableTextView getHeaderText() {
        return headerText;
    }

    public void setUserThumbnail(final UserProfile userProfile) {
        userImage.setPremium(userProfile.isPremium() && ServerConfiguration.getInstance().isPremiumEnabled());

        // A null or empty picture makes no request, and the image view keeps whatever drawable it
        // already has.
        if (userProfile.getPicture() != null && !"".equals(userProfile.getPicture())) {
            com.squareup.picasso.Picasso.with(getContext())
                    .load(userProfile.getPicture())
                    .centerCrop()
                    .fit()
                    .noFade()
                    .transform(userImage.getImageTransformation())
                    .error(R.drawable.general_male_placeholder)
                    .placeholder(R.drawable.general_male_placeholder)
                    .into(userImage.getImageView());
        }
        // notificationListener is read when the avatar is tapped, not when the row is bound, so a
        // callback set later still applies; the username goes to the callback's onFailure method.
        userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notificationListener != null) {
                    notificationListener.onFailure(userProfile.getUsername());
                }
            }
        });
    }

    protected void onPrepare() {

    }

    public void setNotificationContentClickListener(ResultCallback notificationListener) {
        this.notificationListener = notificationListener;
    }
}
