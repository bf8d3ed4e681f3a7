/*
 * Provides the shared base for the card media views. Each constructor runs init, which calls the
 * subclass's bindViews and then attaches the layout. The layout is created lazily, by getLayout
 * through the subclass's createLayout, so bindViews can look up views before the layout is added
 * to this view. Once the layout is added, the shared indicator views are looked up in it, and the
 * setters below switch those indicators on and off, while subclasses add their own content
 * setters.
 */
package syvivel.labs.crave.customviews.mediaviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.khittv.khittv.R;

import syvivel.labs.crave.customviews.PostIndicatorLayout;

public abstract class CardMediaView extends RelativeLayout {

    private View layout;
    protected PostIndicatorLayout indicators;
    protected RelativeLayout exclusiveIndicator;
    protected View unpublishedIndicator;
    protected HookListener hookListener;

    public interface HookListener{
        void onHookTriggered();
    }
    public CardMediaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public CardMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CardMediaView(Context context) {
        super(context);
        init();
    }

    /**
     * bindViews runs inside the superclass constructor, so subclass field initializers run
     * afterwards and would overwrite anything bindViews assigned to those same fields.
     */
    private void init() {
        bindViews();
        attachLayout();
    }

    /**
     * Called from getLayout whenever no layout is cached yet; a null result means nothing is
     * attached and the indicator fields stay null.
     */
    protected abstract View createLayout();

    protected abstract void bindViews();

    protected void bindIndicators() {
        indicators = (PostIndicatorLayout) getLayout().findViewById(R.id.postIndicators);
        exclusiveIndicator = (RelativeLayout) getLayout().findViewById(R.id.exclusiveIndicator);
        unpublishedIndicator = getLayout().findViewById(R.id.unpublishedIndicator);
    }

    protected View getLayout() {
        if (layout == null) {
            layout = createLayout();
        }

        return layout;
    }

    private void attachLayout() {
        if (getLayout() != null) {
            addView(getLayout());
            bindIndicators();
        }
    }

    /**
     * Unlike setExclusive, setPrivate and setPremiumContent, these three setters do not check
     * indicators for null, so they need a layout that was attached and holds the indicator view.
     */
    public void setArtistCommented(boolean commented) {
        if (commented) {
            indicators.addCommentedIndicator();
        } else {
            indicators.removeCommentedIndicator();
        }
    }

    public void setArtistLiked(boolean liked) {
        if (liked) {
            indicators.addLikedIndicator();
        } else {
            indicators.removeLikedIndicator();
        }
    }

    public void setArtistReposted(boolean reposted) {
        if (reposted) {
            indicators.addRepostedIndicator();
        } else {
            indicators.removeRepostedIndicator();
        }
    }

    /**
     * setExclusive, setPrivate and setPremiumContent do nothing when their view was not found in
     * the layout.
     */
    public void setExclusive(boolean exclusive) {
        if (exclusiveIndicator != null) {
            if (exclusive) {
                exclusiveIndicator.setVisibility(VISIBLE);
            } else {
                exclusiveIndicator.setVisibility(GONE);
            }
        }
    }

    public void setPrivate(boolean isPrivate) {
        if (unpublishedIndicator != null) {
            if (isPrivate) {
                unpublishedIndicator.setVisibility(VISIBLE);
            } else {
                unpublishedIndicator.setVisibility(GONE);
            }
        }
    }

    public void setPremiumContent(boolean premium) {
        if (indicators != null) {
            if (premium) {
                indicators.addPlusIndicator();
            } else {
                indicators.removePlusIndicator();
            }
        }
    }

    public void resetIndicators() {
        if (indicators != null) {
            indicators.clearIndicators();
        }
    }

    /** Clears what a previous binding left on a reused card. */
    public void reset() {
        resetIndicators();
    }

    public void setHookListener(HookListener listener){
        hookListener = listener;
    }
}
