/*
 * Hosts three stream pages, exclusive, main and fan, in a view pager with a tab strip, a banner
 * and a fan filter overlay. setupViewPager creates the page fragments once, then on each call
 * rebinds the adapter, tabs and listeners and moves to the main page. The fan filter is kept in
 * shared preferences under fan_filter, defaulting to "all", and also in saved state for the
 * overlay. Each resume registers a chat listener and loads the banner, and a refresh in any child
 * page calls onRefresh, which reloads the banner.
 */
package syvivel.labs.crave.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.khittv.khittv.R;

import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.activities.MainActivity;
import syvivel.labs.crave.adapters.UserFragmentPagerAdapter;
import syvivel.labs.crave.chat.ChatManager;
import syvivel.labs.crave.customviews.BannerView;
import syvivel.labs.crave.customviews.CraveStreamsTabs;
import syvivel.labs.crave.customviews.StreamFiltersView;
import syvivel.labs.crave.customviews.TabItemView;
import syvivel.labs.crave.entities.FeedSection;
import syvivel.labs.crave.entities.SourceFilter;
import syvivel.labs.crave.network.requests.StreamBannersRequest;

public class StreamPagerFragment extends BaseFragment implements StreamFragment.RefreshListener {

	private List<StreamFragment> fragments;
	CraveStreamsTabs tabs;
	private ViewPager viewPager;
	private UserFragmentPagerAdapter adapter;
	private Typeface regularTypeface;
	private Typeface boldTypeface;
	private View v;
	private Context context;
	BannerView bannerView;
	private StreamFiltersView filterOverlay;
	FanStreamFragment fanTab;

	public static StreamPagerFragment newInstance() {
		StreamPagerFragment f = new StreamPagerFragment();
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		v = inflater.inflate(R.layout.fragment_streampager, null);
		context = inflater.getContext();
		bannerView = (BannerView) v.findViewById(R.id.bannerView);

		regularTypeface = Typeface.createFromAsset(context.getAssets(),
				context.getString(R.string.app_font_regular));
		boldTypeface = Typeface.createFromAsset(context.getAssets(),
				context.getString(R.string.app_font_bold));

		filterOverlay = (StreamFiltersView) v.findViewById(R.id.filter_overlay);

		// Only the overlay filter comes from saved state, and setupViewPager then overwrites it
		// with the value from preferences.
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey("fan_filter")) {
				filterOverlay.setFilter(savedInstanceState.getString("fan_filter"));
			}
		}

		setupViewPager();

		// The root view must be focusable and focused for the back key listener to receive key
		// events.
		v.setFocusableInTouchMode(true);
		v.requestFocus();
		v.setOnKeyListener(new FilterKeyListener(this));

		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		((CraveApplication)getActivity().getApplication()).getChatManager().setAddedListener(new ChatRefreshListener(this));
		// The banner is fetched on every resume, and content is rebuilt only for a logged-in user.
		loadBanner();
		if (CraveApplication.getCurrentUser().isLoggedIn()) {
			loadContent();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		((CraveApplication)getActivity().getApplication()).getChatManager().setAddedListener((ChatManager.AddedListener) null);
	}

	@Override
	protected void loadContent() {
		// Runs setupViewPager again; the existing fragment list is reused, and only the adapter
		// and bindings are rebuilt.
		setupViewPager();
	}

	private void setupViewPager() {
		if (fragments == null) {
			StreamFragment explusive = ExclusiveStreamFragment
					.newInstance(getString(R.string.stream_header_exclusive));

			StreamFragment main = StreamFragment.newInstance(FeedSection.Main,
					SourceFilter.ALL, getString(R.string.stream_header_official), 0, 0);

			fanTab = FanStreamFragment.newInstance(getString(R.string.stream_header_fan),
					R.drawable.header_icons_fan_feed_filter_arrow_btn_flip,
					R.drawable.header_icons_fan_feed_filter_arrow_btn, CraveApplication.getPreferences()
							.getString("fan_filter", "all"));

			// All three pages report their refreshes here, so a pull on any page reloads the
			// banner.
			explusive.setRefreshListener(this);
			main.setRefreshListener(this);
			fanTab.setRefreshListener(this);

			// Order matters: index 0 is exclusive, 1 is main and 2 is fan. setCurrentItem(1) and
			// the last-index fan lookup depend on this order.
			fragments = new ArrayList<StreamFragment>();
			fragments.add(explusive);
			fragments.add(main);
			fragments.add(fanTab);
		}
		adapter = new UserFragmentPagerAdapter(getChildFragmentManager(), fragments);
		// Reads the fan tab back from the list's last element, so fanTab is set even when the list
		// already existed.
		fanTab = (FanStreamFragment) fragments.get(fragments.size() - 1);

		filterOverlay.setOnFilterClickListener(new FanFilterClickListener(this));

		viewPager = (ViewPager) v.findViewById(R.id.streamsPager);
		viewPager.setAdapter(adapter);
		// A limit of 3 keeps every other page alive when any one of the three is current.
		viewPager.setOffscreenPageLimit(3);

		tabs = (CraveStreamsTabs) v.findViewById(R.id.tabs);
		tabs.setViewPager(viewPager);
		tabs.setOnPageChangeListener(new PagerChangeListener(this));
		tabs.setOnTabClickedListener(new TabClickListener(this));
		tabs.setTextColor(getResources().getColor(R.color.feed_pager_indicator_color));

		updateFanTitles(CraveApplication.getPreferences().getString("fan_filter", "all"));

		filterOverlay.setFilter(CraveApplication.getPreferences().getString("fan_filter", "all"));
		// Opens on the main page, then tells each page whether it is the current one.
		viewPager.setCurrentItem(1);
		updatePageSelection();
	}



	final void updateFanTitles(String filter) {
		// An empty or null filter leaves all titles unchanged.
		if (!TextUtils.isEmpty(filter)) {
			for (int i = 0; i < tabs.getTabs().size(); i++) {
				TabItemView tabView = tabs.getTabs().get(i);
				// fan feed tab
				if (tabView.getTabId() == 86) {
					if (filter.equals("all")) {
						tabView.setTitle(context.getString(R.string.fan_feed_title_all));
					} else if (filter.equals("following")) {
						tabView.setTitle(context.getString(R.string.fan_feed_title_following));
					} else if (filter.equals("memberlikes")) {
						final String artistName = context
								.getString(R.string.artist_short_name);
						// The artist short name replaces the literal %s in the title string.
						String title = context.getString(
								R.string.fan_feed_title_artist_likes).replace("%s", artistName);
						tabView.setTitle(title);
					} else {
						// An unknown filter value returns without changing the fan title or
						// redrawing the tabs.
						return;
					}
					tabs.invalidate();
				}
			}
		}
	}

	final void saveFanFilter(String filter) {
		// commit writes synchronously, so the stored value is already persisted when later
		// preference reads run.
		CraveApplication.getPreferences().edit().putString("fan_filter", filter).commit();
	}

	final void updatePageSelection() {
		// Only the page at the pager's current index receives true.
		for (int i = 0; i < fragments.size(); i++) {
			StreamFragment step = fragments.get(i);
			step.onVisibleChanged(viewPager.getCurrentItem() == i);
		}
	}

	final void loadBanner() {
		// The callback shows, caches or hides the banner depending on the response.
		send(StreamBannersRequest.create(), new BannerLoadCallback(this));
	}

	public boolean isFilterVisible() {
		return filterOverlay.getVisibility() == View.VISIBLE;
	}

	public void showFilters() {
		// The upload button is hidden only when the host is a MainActivity; the overlay is shown
		// in every case.
		if (isAdded()) {
			if (getActivity() instanceof MainActivity) {
				((MainActivity) getActivity()).hideUploadButton();
			}
		}
		filterOverlay.show();
	}

	public void hideFilters() {
		// Does nothing until both the overlay and the tabs have been set up.
		if (filterOverlay != null && tabs != null) {
			if (isAdded()) {
				if (getActivity() instanceof MainActivity) {
					((MainActivity) getActivity()).showUploadButton();
				}
			}
			filterOverlay.setVisibility(View.GONE);
			// Every tab's on state is cleared, including the fan tab's toggle.
			for (int i = 0; i < tabs.getTabs().size(); i++) {
				tabs.getTabs().get(i).setOn(false);
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Read back in onCreateView on recreation.
		outState.putString("fan_filter", filterOverlay.getFilter());
		super.onSaveInstanceState(outState);
	}

	@Override
	protected String getLogsTag() {
		return "StreamPagerFragment";
	}

	@Override
	public void onRefresh() {
		// A child page refresh reloads only the banner here, because each page reloads its own
		// feed.
		loadBanner();
	}
}
