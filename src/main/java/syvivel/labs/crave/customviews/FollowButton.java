/*
 * A follow button with a centred label whose look depends on followingStatus. A status of 1 shows
 * white text on the master color; any other value shows master-colored text on a transparent
 * background. A tap goes to FollowButtonClickListener, and followClickListener by default runs
 * toggleFollow. toggleFollow asks for confirmation before an unfollow, or else notifies
 * followCallback and then followListener of a follow request. The button never changes its own
 * status after a tap: the caller sets it through setFollowingStatus or showFollowed once the
 * request is done.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.khittv.khittv.R;

import syvivel.labs.crave.entities.UserProfile;
import syvivel.labs.crave.gif.Helpers;

public class FollowButton extends RelativeLayout {

    public interface FollowListener {
        void onFollowRequested(FollowButton button, UserProfile user);

        void onUnfollowRequested(FollowButton button, UserProfile user);

        void onFollowStatusChanged(UserProfile user);
    }

    /** Replaces the button's own follow / unfollow handling of a tap. */
    public interface OnFollowClickListener {
        void onFollowClicked();
    }

    /** Told when a tap on the button asked to follow. */
    public interface FollowCallback {
        void onFollowComplete();
    }

    /**
     * This default runs toggleFollow. setCustomOnClickListener replaces it with the caller's own
     * handling.
     */
    OnFollowClickListener followClickListener = new OnFollowClickListener() {
        @Override
        public void onFollowClicked() {
            toggleFollow();
        }
    };
    private FollowListener followListener;
    private FollowCallback followCallback;
    private UserProfile user;
    /**
     * 1 means following; every other value is shown as not following.
     */
    private int followingStatus;
    private TextView label;

    public FollowButton(Context context) {
        super(context);
        init(null);
    }

    public FollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public FollowButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        label = new TextView(getContext());
        label.setLayoutParams(params);
        label.setTypeface(Helpers.TypefaceLoader.getTypeface(getContext().getString(R.string.app_font_bold)));
        // attrs is null in the code-only constructor. Only the text size is read, in pixels, and
        // the label keeps its default size when the attribute is absent.
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.FollowButton);
            if (array.hasValue(R.styleable.FollowButton_buttonTextSize)) {
                label.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, array.getDimension(R.styleable.FollowButton_buttonTextSize, 0));
            }
            // The TypedArray must be recycled once read, as the obtainStyledAttributes contract
            // requires.
            array.recycle();
        }
        addView(label);
        setOnClickListener(new FollowButtonClickListener(this));
        // Calling with 0 sets the label text and colors before any caller supplies a status.
        setFollowingStatus(0);
    }

    public void setUser(UserProfile user) {
        this.user = user;
    }

    public void setFollowingStatus(int status) {
        this.followingStatus = status;
        boolean following = status == 1;
        label.setText(following ? R.string.follow_button_following_text : R.string.follow_button_follow_text);
        label.setTextColor(getResources().getColor(following ? R.color.white : R.color.master));
        // A background color of 0 is fully transparent.
        setBackgroundColor(following ? getResources().getColor(R.color.master) : 0);
    }

    public int getFollowingStatus() {
        return followingStatus;
    }

    public void showFollowed() {
        setFollowingStatus(1);
    }

    public void setOnFollowingStateChangedListener(FollowListener listener) {
        this.followListener = listener;
    }

    public void setCustomOnClickListener(OnFollowClickListener listener) {
        this.followClickListener = listener;
    }

    public void setFollowCallback(FollowCallback callback) {
        this.followCallback = callback;
    }

    private void toggleFollow() {
        // Without a user, a tap does nothing, since the dialog and listeners all need one.
        if (user == null) {
            return;
        }
        if (followingStatus == 1) {
            // The unfollow message gets the user's full name in place of its "%s".
            // FollowDialogCallback handles the yes and no answers.
            new MaterialDialog.Builder(getContext())
                    .content(getResources().getString(R.string.unfollow_message).replace("%s", user.getFullName()))
                    .positiveText(R.string.menu_yes)
                    .negativeText(R.string.menu_no)
                    .callback(new FollowDialogCallback(this))
                    .show();
            return;
        }
        // followCallback runs before followListener, so any UI reaction comes before the follow
        // request.
        if (followCallback != null) {
            followCallback.onFollowComplete();
        }
        if (followListener != null) {
            followListener.onFollowRequested(this, user);
        }
    }

    /**
     * Forwards an unfollow request to the listener without changing followingStatus. It does
     * nothing when no listener is set.
     */
    final void requestUnfollow() {
        if (followListener != null) {
            followListener.onUnfollowRequested(this, user);
        }
    }
}
