/*
 * Manages a panel of three stream filters (all, following and artist likes) that is inflated from
 * XML. onFinishInflate finds the child views by id and wires a click listener to each row and to
 * the panel. setFilter marks the active filter with a check icon. show() reveals the panel and
 * fades the rows in one after another.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.khittv.khittv.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom ViewGroup for Stream filters
 */
public class StreamFiltersView extends LinearLayout {

    public interface FilterClickListener {
        public void onAllClicked();
        public void onFollowingClicked();
        public void onLikesClicked();
        public void onArtistClicked();
    }

    private int selectedIndex = 0;
    private String filter;
    private ImageView allCheck;
    private ImageView followingCheck;
    private ImageView likesCheck;
    private LinearLayout allFilter;
    private TextView artistSubtitle;
    private LinearLayout followingFilter;
    private LinearLayout artistFilter;
    StreamFiltersView.FilterClickListener filterListener;

    /**
     * The rows in their fade-in order: all, following, artist.
     */
    private List<LinearLayout> filterViews;

    public StreamFiltersView(Context context) {
        this(context, null);
    }

    public StreamFiltersView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StreamFiltersView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnFilterClickListener(FilterClickListener filterListener) {
        this.filterListener = filterListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Every id looked up here must exist in the inflated XML, or the calls below on these
        // views throw.
        artistSubtitle = (TextView) findViewById(R.id.filterArtistLikesSubtitle);
        artistSubtitle.setText(String.format(getContext().getString(R.string.filter_artist_desc),
                getContext().getString(R.string.artist_short_name)));

        allCheck = (ImageView) findViewById(R.id.filterAllCheck);
        followingCheck = (ImageView) findViewById(R.id.filterFollowingCheck);
        likesCheck = (ImageView) findViewById(R.id.filterLikesCheck);

        allFilter = (LinearLayout) findViewById(R.id.filter_all);
        followingFilter = (LinearLayout) findViewById(R.id.filter_following);
        artistFilter = (LinearLayout) findViewById(R.id.filter_artist);

        String artistShortName = getContext().getString(R.string.artist_short_name);
        TextView memberLikesText = (TextView) findViewById(R.id.filterArtistLikeText);

        // The layout text contains a literal %s, which is replaced by plain string replacement
        // rather than formatting.
        memberLikesText.setText(memberLikesText.getText().toString().replace("%s", artistShortName));

        filterViews = new ArrayList<>();
        filterViews.add(allFilter);
        filterViews.add(followingFilter);
        filterViews.add(artistFilter);

        setupClickListeners();
    }

    private void setupClickListeners() {
        // Every listener receives this view, so they can call back into it, for example through
        // filterListener or animateFilterAt.
        setOnClickListener(new StreamFiltersDefaultClickListener(this));
        allFilter.setOnClickListener(new StreamFiltersAllClickListener(this));
        followingFilter.setOnClickListener(new StreamFiltersFollowingClickListener(this));
        artistFilter.setOnClickListener(new StreamFiltersMemberLikesClickListener(this));

    }

    /**
     * Accepted values are memberlikes, all and following. Any other string, including null, is
     * stored but leaves the check icons unchanged.
     */
    public void setFilter(String filter) {
        this.filter = filter;

        if ("memberlikes".equals(this.filter)) {
            followingCheck.setVisibility(GONE);
            likesCheck.setVisibility(VISIBLE);
            allCheck.setVisibility(GONE);
        } else if ("all".equals(this.filter)) {
            followingCheck.setVisibility(GONE);
            likesCheck.setVisibility(GONE);
            allCheck.setVisibility(VISIBLE);
        } else if ("following".equals(this.filter)) {
            followingCheck.setVisibility(VISIBLE);
            likesCheck.setVisibility(GONE);
            allCheck.setVisibility(GONE);
        }
    }

    public String getFilter() {
        return filter;
    }

    public void show() {
        animateFiltersIn();
    }

    private void animateFiltersIn() {
        // The rows start INVISIBLE so they keep their space while the panel appears and the fade
        // animations reveal them.
        allFilter.setVisibility(INVISIBLE);
        followingFilter.setVisibility(INVISIBLE);
        artistFilter.setVisibility(INVISIBLE);

        setVisibility(VISIBLE);

        animateFilterAt(filterViews, 0);
    }

    /**
     * Each call fades in one row over 50 ms and gives its listener the next index. Once the index
     * reaches the list size, the chain stops.
     */
    final void animateFilterAt(final List<LinearLayout> filters, final int index) {
        int duration = 50;

        if (index < filters.size()) {
            final LinearLayout currentView = filters.get(index);
            AlphaAnimation an = new AlphaAnimation(0f, 1.0f);
            an.setDuration(duration);
            an.setAnimationListener(new FilterExpandAnimationListener(this, currentView, filters, index+1));
            currentView.startAnimation(an);
        }
    }

}
