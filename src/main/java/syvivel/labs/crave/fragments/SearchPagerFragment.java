/*
 * Hosts the search screen: a text field, a clear button, and a tab strip over a ViewPager whose
 * adapter switches between user tabs and content tabs. Helper listeners in this package reach into
 * the package-visible fields to reset tabs, change mode on focus, restyle tab titles and record
 * the selected page. scheduleSearch debounces queries through SearchRunnable. onCreateView must
 * run before any helper, because it creates the views, handler and adapter they use.
 */
package syvivel.labs.crave.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.khittv.khittv.R;

import syvivel.labs.crave.adapters.SearchPagerAdapter;
import syvivel.labs.crave.gif.Helpers;

/**
 * Search user or media
 */
public class SearchPagerFragment extends BaseFragment {

    EditText searchEditText;
    private ViewPager viewPager;
    PagerSlidingTabStrip tabStrip;
    SearchPagerAdapter adapter;
    private ImageView clearButton;
    View rootView;
    /**
     * TabTrackListener keeps this up to date. The clear button and the focus listener use it to
     * stay on the same page when switching modes.
     */
    int currentPage;

    private Context context;
    private Handler handler;
    private Typeface regularTypeface,boldTypeface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_searchpager, null);
        rootView.requestFocus();

        context = rootView.getContext();

        this.viewPager = (ViewPager) rootView.findViewById(R.id.searchPager);
        // ViewPager raises limits below one to its default, so neighbouring pages are still
        // created.
        viewPager.setOffscreenPageLimit(0);
        this.clearButton = (ImageView) rootView.findViewById(R.id.searchClearBtn);
        this.searchEditText = (EditText) rootView.findViewById(R.id.searchEditText);

        this.regularTypeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.app_font_regular));
        this.boldTypeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.app_font_bold));

        handler = new Handler();

        ImageView btnBack = (ImageView) rootView.findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new BackFinishListener(this));

        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
        tabStrip.setTextColor(getResources().getColor(R.color.search_pager_indicator_color));
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.app_font_regular));
        Helpers.applyTypeface(tabStrip, typeface);
        tabStrip.setOnPageChangeListener(new PageChangeListener(this));

        searchEditText.setText("");
        searchEditText.setOnFocusChangeListener(new SearchFocusListener(this));
        this.clearButton.setOnClickListener(new ClearClickListener(this));
        this.searchEditText.addTextChangedListener(new SearchTextWatcher(this));

        adapter = new SearchPagerAdapter(context, getChildFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabTrackListener(this));

        // Both page and tab must be present. For page 4, the content tabs are shown first, but
        // resetToTab runs afterwards in every case and returns to the user tabs with an empty
        // field.
        if (getArguments().containsKey("page") && getArguments().containsKey("tab")) {
            switch (getArguments().getInt("page")) {
                case 4:
                    showSearchTab(getArguments().getInt("tab"));
                    break;
            }
            resetToTab(getArguments().getInt("tab"));
        }

        tabStrip.setViewPager(viewPager);

        return rootView;
    }

    /**
     * Besides clearing the query, setText("") notifies the attached text watcher.
     */
    void resetToTab(int position){
        searchEditText.setText("");
        adapter.showUserTabs();
        this.clearButton.setVisibility(View.GONE);
        viewPager.setCurrentItem(position);
        updateTabTypefaces(tabStrip,position);
    }

    void showSearchTab(int position){
        adapter.showContentTabs();
        this.clearButton.setVisibility(View.VISIBLE);
        viewPager.setCurrentItem(position);
        updateTabTypefaces(tabStrip,position);
    }

    @Override
    protected void loadContent() {
        // override default behaviour, do nothing
    }

    /**
     * Each call cancels every pending message on this handler, including any earlier search, so
     * only a query left unchanged for one second reaches performSearch.
     */
    void scheduleSearch(String query) {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new SearchRunnable(this, query), 1000);
    }

    void performSearch(String query){
        // Nothing is searched until the pager has created at least one page view. The query is
        // trimmed before it is passed on.
        if(viewPager.getChildCount() > 0) {
            BaseFragment fragment = ((BaseFragment) adapter
                    .getItem(viewPager.getCurrentItem()));
            fragment.onSearch(query.trim());
        }
    }

    /**
     * Assumes the strip's first child holds the tab views and that each of them is a TextView. For
     * example, position 1 of three tabs bolds only the middle one.
     */
    void updateTabTypefaces(PagerSlidingTabStrip pagerSlidingTabStrip, int position){
        View tabLayout = pagerSlidingTabStrip.getChildAt(0);
        if (tabLayout != null && tabLayout instanceof ViewGroup) {
            ViewGroup localViewGroup = (ViewGroup) tabLayout;
            int childCount = localViewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (i == position){
                    ((TextView) localViewGroup.getChildAt(i)).setTypeface(boldTypeface);
                } else {
                    ((TextView) localViewGroup.getChildAt(i)).setTypeface(regularTypeface);
                }
            }
        }
    }

    /**
     * onCreateView treats only a page value of 4 specially.
     */
    public static SearchPagerFragment newInstance(int page, int positon) {
        SearchPagerFragment f = new SearchPagerFragment();
        Bundle b = new Bundle();

        b.putInt("page", page);
        b.putInt("tab", positon);

        f.setArguments(b);

        return f;
    }

    @Override
    protected String getLogsTag() {
        return "SearchPagerFragment";
    }
}
