/*
 * Shows a horizontal row of small icons marking what has happened to a post: commented, liked,
 * reposted, voted, or a plus marker. Each add method creates an ImageView only when its slot field
 * is null, so repeated calls are no-ops, and the icons appear left to right in the order they were
 * added. Each remove method detaches one view and nulls its slot so it can be added again. The
 * plus indicator clears every other indicator before it is shown.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.khittv.khittv.R;

import syvivel.labs.crave.gif.Helpers;

public class PostIndicatorLayout extends LinearLayout {

    /**
     * The drawables are loaded once per layout and reused each time an indicator is recreated.
     */
    private Drawable commentedIcon;
    private Drawable likedIcon;
    private Drawable repostedIcon;
    private Drawable votedIcon;
    private Drawable votedQuizIcon;
    private Drawable plusIcon;

    /**
     * Each view field is non-null exactly while its indicator is attached, and it is the handle
     * that the matching remove method detaches.
     */
    private View likedView;
    private View repostedView;
    private View commentedView;
    /**
     * Voted and voted-quiz indicators share this one slot, so only one of them can be present at a
     * time.
     */
    private View votedView;
    private View plusView;

    public PostIndicatorLayout(Context context) {
        super(context);
        loadIcons();
    }

    public PostIndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadIcons();
    }

    public PostIndicatorLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadIcons();
    }

    private void loadIcons() {
        // The orientation is set here so that every constructor path lays the indicators out in
        // one row.
        setOrientation(HORIZONTAL);
        commentedIcon = getContext().getResources().getDrawable(R.drawable.general_post_respect_icons_commented);
        likedIcon = getContext().getResources().getDrawable(R.drawable.general_post_respect_icons_liked);
        repostedIcon = getContext().getResources().getDrawable(R.drawable.general_post_respect_icons_reposted);
        votedIcon = getContext().getResources().getDrawable(R.drawable.general_post_respect_icons_voted);
        votedQuizIcon = getContext().getResources().getDrawable(R.drawable.general_post_respect_icons_voted_quiz);
        plusIcon = getContext().getResources().getDrawable(R.drawable.general_post_plus_icon);
    }

    /**
     * If a plain voted indicator is already shown, this does nothing, because both kinds share
     * votedView.
     */
    public void addVotedQuizIndicator() {
        if (votedView == null) {
            votedView = createIndicatorView(votedQuizIcon);
        }

    }

    public void addVotedIndicator() {
        if (votedView == null) {
            votedView = createIndicatorView(votedIcon);
        }
    }

    public void addCommentedIndicator() {
        if (commentedView == null) {
            commentedView = createIndicatorView(commentedIcon);
        }
    }

    public void addRepostedIndicator() {
        if (repostedView == null) {
            repostedView = createIndicatorView(repostedIcon);
        }
    }

    public void addLikedIndicator() {
        if (likedView == null) {
            likedView = createIndicatorView(likedIcon);
        }
    }

    public void removeLikedIndicator() {
        if (likedView != null) {
            removeView(likedView);
            likedView = null;
        }
    }

    /**
     * This removes whichever voted icon occupies the shared slot, plain or quiz.
     */
    public void removeVotedIndicator() {
        if (votedView != null) {
            removeView(votedView);
            votedView = null;
        }
    }

    public void removeRepostedIndicator() {
        if (repostedView != null) {
            removeView(repostedView);
            repostedView = null;
        }
    }

    public void removeCommentedIndicator() {
        if (commentedView != null) {
            removeView(commentedView);
            commentedView = null;
        }
    }

    /**
     * Other add methods do not remove the plus view, so indicators added later are appended after
     * it.
     */
    public void addPlusIndicator() {
        if (plusView == null) {
            clearIndicators();
            plusView = createIndicatorView(plusIcon);
        }
    }

    public void removePlusIndicator() {
        if (plusView != null) {
            removeView(plusView);
            plusView = null;
        }
    }

    /**
     * The view is built and attached to the end of the row, and the caller stores it. The 5dp
     * right margin spaces adjacent icons.
     */
    private View createIndicatorView(Drawable icon) {
        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, Helpers.dpToPx(getContext(), 5), 0);
        ImageView view = new ImageView(getContext());
        view.setImageDrawable(icon);
        view.setLayoutParams(layoutParams);
        addView(view);
        return view;
    }

    /**
     * Every slot is nulled after removeAllViews so that the add methods' null checks let them
     * recreate their views.
     */
    public void clearIndicators() {
        removeAllViews();
        commentedView = null;
        repostedView = null;
        likedView = null;
        votedView = null;
        plusView = null;
    }
}
