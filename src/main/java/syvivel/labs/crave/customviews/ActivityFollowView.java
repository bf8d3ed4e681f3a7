/*
 * A feed row that inflates its own layout, fills the inherited userImage and headerText fields
 * from it, and adds a follow button. Each constructor calls onPrepare, so the child views exist
 * before any setter runs. setFollowVisible records a flag that bindFollowState checks later.
 * hideFollowButton hides the button without touching that flag, so the next bind with the flag
 * still true shows the button again.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.khittv.khittv.R;

import syvivel.labs.crave.entities.UserProfile;

public class ActivityFollowView extends BaseFeedItemView {

    private FollowButton followButton;
    /**
     * Defaults to true, so bindFollowState shows the button unless setFollowVisible(false) was
     * called first.
     */
    private boolean followVisible = true;

    public ActivityFollowView(Context context) {
        super(context);

        onPrepare();
    }

    public ActivityFollowView(Context context, AttributeSet attrs) {
        super(context, attrs);

        onPrepare();
    }

    public ActivityFollowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        onPrepare();
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();

        // With a null root, the layout params on the inflated root element are not applied; the
        // view is attached by addView after its children are looked up.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.row_activity_follow, null);

        userImage = (UserImage) view.findViewById(R.id.imgThumbnail);
        headerText = (LinkableTextView) view.findViewById(R.id.txtText);
        followButton = (FollowButton) view.findViewById(R.id.btnFollow);

        addView(view);
    }

    public void setFollowVisible(boolean visible) {
        if(visible) {
            followButton.setVisibility(VISIBLE);
        } else {
            followButton.setVisibility(GONE);
        }

        this.followVisible = visible;
    }


    public void hideFollowButton() {
        followButton.setVisibility(GONE);
    }

    /**
     * When the flag is false nothing is touched, so the button keeps its earlier visibility, user
     * and listener. profile must be non-null when the flag is true.
     */
    public void bindFollowState(FollowButton.FollowListener followListener, UserProfile profile) {
        if(followVisible) {
            followButton.setVisibility(VISIBLE);

            followButton.setUser(profile);
            followButton.setFollowingStatus(profile.getFollowStatus());
            followButton.setOnFollowingStateChangedListener(followListener);
        }
    }
}
