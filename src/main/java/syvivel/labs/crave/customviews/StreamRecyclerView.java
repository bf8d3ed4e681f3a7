/*
 * A RecyclerView that installs its own ChatLinearLayoutManager and a StreamScrollListener in every
 * constructor, then reports the visible item range and scroll events to one optional
 * StreamRecyclerViewListener. updateVisibleRange reads the first and last visible positions from
 * the layout manager and passes them to notifyVisibleRangeChanged. That method compares them with
 * the last range it stored, so the listener hears each distinct range once. notifyScrolled
 * forwards scrolls without any filtering.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;

import syvivel.labs.crave.adapters.ChatLinearLayoutManager;

public class StreamRecyclerView extends RecyclerView {
	private ChatLinearLayoutManager layoutManager;
	int scrollOffset;
	int scrollState, firstVisible, firstCompletelyVisible, visibleItemCount;
	int lastScrollState;
	private int lastVisible;
	/**
	 * Both start at -1, so a first reading of -1 for both ends matches them and is not treated as
	 * a change.
	 */
	private int lastNotifiedFirst = -1;
	private int lastNotifiedLast = -1;
    private StreamRecyclerViewListener listener;
    int counter = 0;

	public StreamRecyclerView(Context context) {
		super(context);
		initLayout();
	}

	public StreamRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout();
	}
	
	public StreamRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLayout();
	}

	private void initLayout() {
		layoutManager = new ChatLinearLayoutManager(getContext());
		
		setLayoutManager(layoutManager);
		addOnScrollListener(new StreamScrollListener(this));
	}
	
	final void updateVisibleRange() {
		firstCompletelyVisible = layoutManager.getItemCount();
		firstVisible = layoutManager.findFirstVisibleItemPosition();
		lastVisible = layoutManager.findLastVisibleItemPosition();
		notifyVisibleRangeChanged();
	}

	private void notifyVisibleRangeChanged() {
		/* If range changed */
		if (lastVisible != lastNotifiedLast || firstVisible != lastNotifiedFirst) {

			// The range is stored before the negative check, so a range containing -1 is
			// remembered but never reported. For example, after 3 to 7 was sent, 3 to 7 again
			// sends nothing, while -1 to -1 followed by 3 to 7 sends 3 to 7 again.
			lastNotifiedFirst = firstVisible;
			lastNotifiedLast = lastVisible;

			if(firstVisible < 0 || lastVisible < 0) return;

			Log.d("StreamRecyclerView", "notifyVisibleRange: " + firstVisible + " - " + lastVisible);
			if (listener != null) {
				listener.onVisibleRangeChanged(firstVisible, lastVisible);
			}

		}	
	}

	final void notifyScrolled() {
		if (listener != null) {
			listener.onScrolled();
		}
	}

	public void setStreamRecyclerViewListener(StreamRecyclerViewListener listener) {
		this.listener = listener;
	}

	public interface StreamRecyclerViewListener {
		void onVisibleRangeChanged(int firstVisible, int lastVisible);
		void onScrolled();
	}

	public int getFirstVisibleItemPosition() {
		return layoutManager != null ? layoutManager.findFirstVisibleItemPosition() : -1;
	}

	public int getLastVisibleItemPosition() {
		return layoutManager != null ? layoutManager.findLastVisibleItemPosition() : -1;
	}
}
