/*
 * Shows one paged feed in a recycler view and leaves loading to a presenter. onCreateView builds
 * the views, fills a header adapter with item ids from the arguments, and either loads at once or
 * marks the load pending when the page is not visible. The presenter reports back through the
 * search view methods: showQuery flags loading, showSuggestions appends ids, and showResultCount
 * ends a load with an error display. Scrolling fetches the next page, and visible range changes
 * pass post references to the presenter and to analytics. A swipe refresh clears the adapter,
 * restarts the presenter and notifies the optional refresh listener.
 */
package syvivel.labs.crave.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.khittv.khittv.R;

import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.PostBatch;
import syvivel.labs.crave.adapters.HeaderGifAdapter;
import syvivel.labs.crave.adapters.PostStreamAdapter;
import syvivel.labs.crave.callbacks.PositionCallbacks;
import syvivel.labs.crave.customviews.ErrorLayout;
import syvivel.labs.crave.customviews.StreamRecyclerView;
import syvivel.labs.crave.entities.Extras;
import syvivel.labs.crave.entities.FeedSection;
import syvivel.labs.crave.entities.SourceFilter;
import syvivel.labs.crave.presenter.AnalyticsTracker;
import syvivel.labs.crave.presenter.FeedPresenter;
import syvivel.labs.crave.presenter.StreamPresenter;
import syvivel.labs.crave.gif.PlaylistItem;
import syvivel.labs.crave.view.SearchView;

public class StreamFragment extends BaseStreamFragment implements
		PositionCallbacks.Listener,
		StreamRecyclerView.StreamRecyclerViewListener,
		PostBatch.StreamItemListener, SearchView {

	/**
	 * Stores every setting in the argument bundle. Enums go in as ordinals, items starts as an
	 * empty list, page as null and stream id as 0.
	 */
	public static StreamFragment newInstance(FeedSection type, SourceFilter filter, String title,
											 int iconOn, int iconOff) {
		StreamFragment f = new StreamFragment();
		Bundle b = new Bundle();
		b.putInt("filter", filter.ordinal());
		b.putInt("stream_type", type.ordinal());
		b.putString("stream_title", title);
		b.putStringArrayList("items", new ArrayList<String>());
		b.putString("page", null);
		b.putInt("stream_icon_on", iconOn);
		b.putInt("stream_icon_off", iconOff);
		b.putInt("stream_id", 0);
		f.setArguments(b);
		return f;
	}

	protected Context context;
	private View v;
	private FeedSection streamType;
	protected HeaderGifAdapter adapter;
	private List<PostStreamAdapter> feedItems;
	private List<String> items;
	protected StreamRecyclerView recyclerView;
	protected SwipeRefreshLayout refreshLayout;
	protected ErrorLayout errorLayout;

	protected StreamPresenter p;

	private RefreshListener refreshListener;

	/**
	 * Subclasses can override this to supply another presenter; by default a feed presenter is
	 * built and initialised with the context and this fragment.
	 */
	protected StreamPresenter createPresenter() {
		FeedPresenter presenter = new FeedPresenter(this);
		presenter.initStream(getContext(), this);
		return presenter;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		if (getArguments() != null) {
			// Ordinals are mapped back through values(), so reordering FeedSection would change
			// which section a stored argument selects.
			streamType = FeedSection.values()[getArguments().getInt(
					"stream_type")];
		}
		feedItems = new ArrayList<PostStreamAdapter>();
		v = inflater.inflate(R.layout.fragment_stream, null);
		context = v.getContext();
		// The presenter exists only from here on; getPresenter returns null before onCreateView
		// reaches this line.
		p = createPresenter();
		refreshLayout = (SwipeRefreshLayout) v
				.findViewById(R.id.swipeRefreshLayout);
		recyclerView = (StreamRecyclerView) v.findViewById(R.id.recyclerView);
		errorLayout = (ErrorLayout) v.findViewById(R.id.errorLayout);
		adapter = new HeaderGifAdapter(getActivity(), this, this);
		// Item ids come from the argument bundle, which newInstance seeds with an empty list.
		adapter.addItems(restoreItems());
		refreshLayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);
		refreshLayout
				.setOnRefreshListener(new StreamSwipeRefreshListener(this));
		feedItems.add(adapter);
		recyclerView.setStreamRecyclerViewListener(this);
		recyclerView.setAdapter(adapter);
		// A page that is not visible defers its first load through markPending instead of fetching
		// now.
		if (isVisibleToUser()) {
			loadContent();
		} else {
			markPending();
		}
		return v;
	}

	@Override
	protected HeaderGifAdapter getAdapter() {
		return adapter;
	}

	@Override
	protected void loadContent() {
		fetchPage();
	}

	@Override
	public void onContentUpdate(PlaylistItem item) {
		adapter.broadcastUpdate(item);
	}

	@Override
	public void onVisibleRangeChanged(int from, int to) {
		// The adapter turns the positions from..to into post references; each one is queued on the
		// presenter and logged as a stream_view event.
		List<PostBatch.PostRef> refs = getAdapter().collectRefs(from, to);
		if (refs != null && !refs.isEmpty()) {
			getPresenter().addItems(refs);
		}
		for (PostBatch.PostRef ref : refs) {
			AnalyticsTracker.getInstance().trackEvent("stream_view", ref.getId(), null);
		}
	}

	@Override
	protected void reloadStream() {
		// The adapter is cleared before the presenter refreshes, so the new load starts from an
		// empty list.
		adapter.clear();
		p.refresh();
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saves the ids and the presenter's cursor under the same keys that newInstance uses; the
		// cast requires getItems to return an ArrayList.
		outState.putStringArrayList("items", (ArrayList<String>) adapter.getItems());
		outState.putString("page", getPresenter().getCursor());
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (recyclerView != null) {
			// A position of -1 is taken as no visible row, and then nothing is reported.
			int from = recyclerView.getFirstVisibleItemPosition();
			int to = recyclerView.getLastVisibleItemPosition();
			if (from != -1 && to != -1) {
				onVisibleRangeChanged(from, to);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The presenter is released on every pause; the null check covers a pause that comes
		// before onCreateView has created it.
		if (getPresenter() != null)
			getPresenter().release();
	}

	@Override
	public String getTitle() {
		return getArguments().getString("stream_title");
	}

	public int getStreamIconOn() {
		// Icon ids default to 0 when absent, although newInstance always writes them.
		return getArguments().getInt("stream_icon_on", 0);
	}

	public int getStreamIconOff() {
		return getArguments().getInt("stream_icon_off", 0);
	}

	public int getStreamId() {
		return getArguments().getInt("stream_id", 0);
	}

	/**
	 * Does nothing here; the pager calls it for each page with whether that page is current, and
	 * subclasses can override it.
	 */
	public void onVisibleChanged(boolean visible) {
	}

	public void setRefreshListener(RefreshListener listener) {
		this.refreshListener = listener;
	}

	protected void fetchPage() {
		// Both the initial load and scroll paging go through the presenter's loadNext, and the
		// presenter keeps the paging cursor.
		getPresenter().loadNext();
	}

	public StreamPresenter getPresenter() {
		return p;
	}



	protected void showError() {
		// Posting defers the error view update to the error layout's message queue.
		errorLayout.post(new ShowErrorRunnable(this));
	}

	protected List<String> restoreItems() {
		items = getArguments().getStringArrayList("items");
		return items;
	}
		
	@Override
	public void showQuery(String title) {
		// No loading row is added while a pull-to-refresh spinner is already showing.
		if (adapter != null && !refreshLayout.isRefreshing()) {
			adapter.setLoading(true);
		}
	}

	@Override
	public void showResultCount(int cnt) {
		refreshLayout.setRefreshing(false);
		// With rows already shown, the adapter shows an inline error; with no rows, the full error
		// layout is shown.
		if (adapter.getItemCount() > 0) {
			adapter.setErrorShown(true);
		} else {
			showError();
		}
	}

	@Override
	public void showSuggestions(List<String> items) {
		adapter.setLoading(false);
		// New ids are appended after the existing ones instead of replacing them.
		adapter.addItems(items);
		refreshLayout.setRefreshing(false);
	}

	@Override
	public void onCollectionPageChanged(int position, PostBatch.PostRef item) {
		super.onCollectionPageChanged(position, item);
		// After the base handling, the new page's post reference is queued on the presenter.
		getPresenter().addItem(item);
	}

	@Override
	public int getCount() {
		// Counts content through getContentCount, and gives 0 before the adapter exists.
		return getAdapter() != null ? getAdapter().getContentCount() : 0;
	}

	@Override
	protected String getLogsTag() {
		// Includes the feed section, which prints as null if the arguments were missing in
		// onCreateView.
		return "StreamFragment(" + streamType + ")";
	}

	@Override
	public void onScrolled() {
		// Pages that are not visible in the pager do not fetch more on scroll.
		if (isVisibleToUser()) {
			fetchPage();
		}
	}

	@Override
	public void onNativeAdClicked(Extras extras) {
		// Tags the ad event with this feed's name; subclasses change it by overriding
		// getStreamName.
		extras.getValues().put("stream_name", getStreamName());
		AnalyticsTracker.getInstance().trackEntity(extras);
	}

	protected String getStreamName() {
		return "main";
	}

	/**
	 * Called at the end of reloadStream so an owner can react to a user refresh.
	 */
	public interface RefreshListener {
		void onRefresh();
	}
}
