// Stand-in for the Android support library's RecyclerView: binds a view holder for every adapter item (no recycling), lets its LayoutManager place them, and keeps as children only the items that are on screen.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;
    private static final int ANY_OFFSET = Integer.MIN_VALUE;

    final ArrayList<ViewHolder> mHolders = new ArrayList<>();
    private final ArrayList<OnScrollListener> mScrollListeners = new ArrayList<>();
    private final ArrayList<ItemDecoration> mDecorations = new ArrayList<>();
    private final State mState = new State();
    private final Recycler mRecycler = new Recycler();
    private final AdapterDataObserver mObserver = new Observer();
    private final Rect mTmpRect = new Rect();
    private final int mTouchSlop;
    private Adapter mAdapter;
    private LayoutManager mLayout;
    private OnScrollListener mScrollListener;
    private ItemAnimator mItemAnimator = new ItemAnimator();
    private int mScrollState, mScrollOffset, mExtent;
    private int mPendingPosition = NO_POSITION, mPendingOffset;
    private int mLastFirst = NO_POSITION, mLastLast = NO_POSITION;
    private float mDownTouch, mLastTouch;

    public RecyclerView(Context context) { this(context, null); }
    public RecyclerView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.mObservers.remove(mObserver);
            for (ViewHolder vh : mHolders) discard(vh);
            mHolders.clear();
        }
        mAdapter = adapter;
        mScrollOffset = 0;
        if (adapter != null) adapter.mObservers.add(mObserver);
        // as the real one, a list off screen binds its items once it is shown, after its owner has set the adapter up
        if (isAttachedToWindow()) rebuild();
        else mStale = true;
    }

    public Adapter getAdapter() { return mAdapter; }

    public void setLayoutManager(LayoutManager layout) {
        if (layout == mLayout) return;
        if (mLayout != null) mLayout.mRecyclerView = null;
        mLayout = layout;
        if (layout != null) layout.mRecyclerView = this;
        rebuild();
    }

    public LayoutManager getLayoutManager() { return mLayout; }
    public ItemAnimator getItemAnimator() { return mItemAnimator; }
    public void setItemAnimator(ItemAnimator animator) { mItemAnimator = animator; }
    // Ignored in this stub. The library uses it to skip re-measuring the list when only item
    // contents change.
    public void setHasFixedSize(boolean hasFixedSize) {}
    public void setItemViewCacheSize(int size) {} // every item keeps its views: nothing to cache
    @Deprecated public void setOnScrollListener(OnScrollListener listener) { mScrollListener = listener; }
    public void addOnScrollListener(OnScrollListener listener) { mScrollListeners.add(listener); }
    public void removeOnScrollListener(OnScrollListener listener) { mScrollListeners.remove(listener); }
    public void clearOnScrollListeners() { mScrollListeners.clear(); }

    public void addItemDecoration(ItemDecoration decoration) {
        mDecorations.add(decoration);
        requestLayout();
    }

    public int getChildAdapterPosition(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        ViewHolder vh = lp instanceof LayoutParams ? ((LayoutParams) lp).mViewHolder : null;
        return vh == null ? NO_POSITION : vh.mPosition;
    }

    // ---- binding

    private boolean mStale;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mStale) {
            mStale = false;
            rebuild();
        }
    }

    private void rebuild() {
        ArrayList<ViewHolder> old = new ArrayList<>(mHolders);
        mHolders.clear();
        int count = mAdapter != null && mLayout != null ? mAdapter.getItemCount() : 0;
        for (int pos = 0; pos < count; pos++) {
            int type = mAdapter.getItemViewType(pos);
            ViewHolder vh = pos < old.size() && old.get(pos).mItemViewType == type ? old.set(pos, null) : null;
            mHolders.add(vh != null ? vh : create(type));
            bind(mHolders.get(pos), pos, Collections.emptyList());
        }
        for (ViewHolder vh : old) if (vh != null) discard(vh);
        requestLayout();
    }

    private ViewHolder create(int type) {
        ViewHolder vh = mAdapter.onCreateViewHolder(this, type);
        vh.mItemViewType = type;
        return vh;
    }

    private void bind(ViewHolder vh, int position, List<Object> payloads) {
        vh.mPosition = position;
        ViewGroup.LayoutParams lp = vh.itemView.getLayoutParams();
        LayoutParams rlp = lp == null ? mLayout.generateDefaultLayoutParams() : mLayout.accepts(lp) ? (LayoutParams) lp : mLayout.convert(lp);
        rlp.mViewHolder = vh;
        if (rlp != lp) vh.itemView.setLayoutParams(rlp);
        mAdapter.onBindViewHolder(vh, position, payloads);
    }

    private void discard(ViewHolder vh) {
        if (vh.itemView.getParent() == this) {
            removeViewInLayout(vh.itemView);
            mAdapter.onViewDetachedFromWindow(vh);
        }
        vh.mPosition = NO_POSITION;
        vh.mLaidOut = false;
        mAdapter.onViewRecycled(vh);
    }

    private void renumber() {
        for (int i = 0; i < mHolders.size(); i++) mHolders.get(i).mPosition = i;
    }

    private class Observer extends AdapterDataObserver {
        @Override
        public void onChanged() {
            if (isAttachedToWindow()) rebuild();
            else mStale = true;
        }

        @Override
        public void onItemRangeChanged(int start, int count, Object payload) {
            if (mLayout == null) return;
            for (int pos = start; pos < start + count && pos < mHolders.size(); pos++) {
                ViewHolder vh = mHolders.get(pos);
                int type = mAdapter.getItemViewType(pos);
                boolean same = vh.mItemViewType == type;
                if (!same) {
                    discard(vh);
                    mHolders.set(pos, vh = create(type));
                }
                bind(vh, pos, same && payload != null ? Collections.singletonList(payload) : Collections.emptyList());
            }
            settle();
        }

        @Override
        public void onItemRangeInserted(int start, int count) {
            if (mLayout == null || start > mHolders.size()) { rebuild(); return; }
            for (int i = 0; i < count; i++) mHolders.add(start + i, create(mAdapter.getItemViewType(start + i)));
            renumber();
            for (int i = 0; i < count; i++) bind(mHolders.get(start + i), start + i, Collections.emptyList());
            settle();
        }

        @Override
        public void onItemRangeRemoved(int start, int count) {
            if (mLayout == null) return;
            for (int i = Math.min(start + count, mHolders.size()) - 1; i >= start; i--) discard(mHolders.remove(i));
            renumber();
            settle();
        }

        @Override
        public void onItemRangeMoved(int from, int to, int count) {
            if (mLayout == null || from >= mHolders.size() || to >= mHolders.size()) { rebuild(); return; }
            mHolders.add(to, mHolders.remove(from));
            renumber();
            settle();
        }

        // the holders follow the adapter's item count, whatever the notifications said
        private void settle() {
            // When the notifications don't match the adapter's count, this stub quietly rebinds
            // every item. The library can instead fail with an inconsistency error during layout.
            if (mHolders.size() != mAdapter.getItemCount()) rebuild();
            else requestLayout();
        }
    }

    // ---- measuring and layout

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mLayout == null) defaultOnMeasure(widthSpec, heightSpec);
        else mLayout.onMeasure(mRecycler, mState, widthSpec, heightSpec);
    }

    void defaultOnMeasure(int widthSpec, int heightSpec) {
        int w = getPaddingLeft() + getPaddingRight(), h = getPaddingTop() + getPaddingBottom();
        if (mLayout != null && (MeasureSpec.getMode(widthSpec) != MeasureSpec.EXACTLY || MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY)) {
            layoutHolders(widthSpec, heightSpec);
            for (ViewHolder vh : mHolders) {
                LayoutParams lp = (LayoutParams) vh.itemView.getLayoutParams();
                w = Math.max(w, vh.mLeft + vh.itemView.getMeasuredWidth() + lp.rightMargin + lp.mDecorInsets.right + getPaddingRight());
                h = Math.max(h, vh.mTop + vh.itemView.getMeasuredHeight() + lp.bottomMargin + lp.mDecorInsets.bottom + getPaddingBottom());
            }
        }
        setMeasuredDimension(resolveSize(w, widthSpec), resolveSize(h, heightSpec));
    }

    void setMeasured(int width, int height) { setMeasuredDimension(width, height); }

    private boolean vertical() { return mLayout == null || mLayout.canScrollVertically(); }

    private static int inner(int spec, int padding) {
        return MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(spec) - padding), MeasureSpec.getMode(spec));
    }

    private void layoutHolders(int widthSpec, int heightSpec) {
        mState.mItemCount = mHolders.size();
        int pl = getPaddingLeft(), pt = getPaddingTop(), ph = pl + getPaddingRight(), pv = pt + getPaddingBottom();
        boolean v = vertical();
        mLayout.layoutChildren(v, v ? pl : pt, inner(v ? widthSpec : heightSpec, v ? ph : pv), v ? pt : pl, inner(v ? heightSpec : widthSpec, v ? pv : ph));
    }

    void computeInsets(View child, Rect insets) {
        insets.setEmpty();
        for (ItemDecoration decoration : mDecorations) {
            mTmpRect.setEmpty();
            decoration.getItemOffsets(mTmpRect, child, this, mState);
            insets.left += mTmpRect.left;
            insets.top += mTmpRect.top;
            insets.right += mTmpRect.right;
            insets.bottom += mTmpRect.bottom;
        }
    }

    private int mainSize() { return vertical() ? getHeight() : getWidth(); }
    private int padStart() { return vertical() ? getPaddingTop() : getPaddingLeft(); }
    private int viewEnd() { return mainSize() - (vertical() ? getPaddingBottom() : getPaddingRight()); }
    private boolean fromEnd() { return mLayout != null && mLayout.stackFromEnd(); }
    private int viewStart(ViewHolder vh) { return vertical() ? vh.itemView.getTop() : vh.itemView.getLeft(); }
    private int viewEnd(ViewHolder vh) { return vertical() ? vh.itemView.getBottom() : vh.itemView.getRight(); }
    private int contentStart(ViewHolder vh) { return vertical() ? vh.mTop : vh.mLeft; }
    private int contentEnd(ViewHolder vh) { return contentStart(vh) + (vertical() ? vh.itemView.getMeasuredHeight() : vh.itemView.getMeasuredWidth()); }

    private int clampOffset(int offset) {
        int min = fromEnd() ? Math.min(0, mExtent - mainSize()) : 0;
        return Math.max(min, Math.min(offset, Math.max(min, mExtent - mainSize())));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mLayout == null) return;
        // keep the first (or, stacking from the end, the last) item on screen where it is
        ViewHolder anchor = null;
        int anchorEdge = 0;
        if (getChildCount() > 0) {
            View child = getChildAt(fromEnd() ? getChildCount() - 1 : 0);
            anchor = ((LayoutParams) child.getLayoutParams()).mViewHolder;
            anchorEdge = fromEnd() ? viewEnd(anchor) : viewStart(anchor);
        }
        layoutHolders(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY));
        int bottom = padStart();
        for (ViewHolder vh : mHolders) bottom = Math.max(bottom, vh.mMainStart + vh.mMainSize);
        mExtent = bottom + (vertical() ? getPaddingBottom() : getPaddingRight());
        if (anchor != null && anchor.mPosition != NO_POSITION) {
            mScrollOffset = (fromEnd() ? contentEnd(anchor) : contentStart(anchor)) - anchorEdge;
        } else if (fromEnd()) {
            mScrollOffset = Integer.MAX_VALUE;
        }
        mScrollOffset = clampOffset(mScrollOffset);
        boolean scrolled = false;
        if (mPendingPosition != NO_POSITION && mPendingPosition < mHolders.size()) {
            ViewHolder vh = mHolders.get(mPendingPosition);
            int start = vh.mMainStart - padStart(), end = vh.mMainStart + vh.mMainSize - viewEnd();
            if (mPendingOffset != ANY_OFFSET) mScrollOffset = start - mPendingOffset;
            else if (start < mScrollOffset) mScrollOffset = start;
            else if (end > mScrollOffset) mScrollOffset = Math.min(end, start);
            mScrollOffset = clampOffset(mScrollOffset);
            scrolled = true;
        }
        mPendingPosition = NO_POSITION;
        placeChildren();
        int first = getChildCount() > 0 ? getChildAdapterPosition(getChildAt(0)) : NO_POSITION;
        int last = getChildCount() > 0 ? getChildAdapterPosition(getChildAt(getChildCount() - 1)) : NO_POSITION;
        if (scrolled || first != mLastFirst || last != mLastLast) dispatchOnScrolled(0, 0);
    }

    boolean isFullyVisible(View child) {
        ViewHolder vh = ((LayoutParams) child.getLayoutParams()).mViewHolder;
        int start = vh.mMainStart - mScrollOffset;
        return start >= padStart() && start + vh.mMainSize <= viewEnd();
    }

    // lays out the items that are on screen as children and takes the others off
    private void placeChildren() {
        boolean v = vertical();
        int start = padStart(), end = viewEnd(), index = 0;
        for (ViewHolder vh : mHolders) {
            View child = vh.itemView;
            int s = vh.mMainStart - mScrollOffset, e = s + vh.mMainSize;
            boolean show = vh.mLaidOut && s < end && Math.max(e, s + 1) > start;
            boolean attached = child.getParent() == this;
            if (show) {
                if (!attached) {
                    addViewInLayout(child, index, child.getLayoutParams(), true);
                    mAdapter.onViewAttachedToWindow(vh);
                } else if (getChildAt(index) != child) {
                    detachViewFromParent(child);
                    attachViewToParent(child, index, child.getLayoutParams());
                }
                int x = vh.mLeft - (v ? 0 : mScrollOffset), y = vh.mTop - (v ? mScrollOffset : 0);
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
                index++;
            } else if (attached) {
                removeViewInLayout(child);
                mAdapter.onViewDetachedFromWindow(vh);
            }
        }
        invalidate();
    }

    // ---- scrolling

    @Override
    public void scrollBy(int x, int y) {
        if (mLayout == null || !(mLayout.canScrollVertically() || mLayout.canScrollHorizontally())) return;
        boolean v = vertical();
        int delta = clampOffset(mScrollOffset + (v ? y : x)) - mScrollOffset;
        if (delta == 0) return;
        mScrollOffset += delta;
        placeChildren();
        dispatchOnScrolled(v ? 0 : delta, v ? delta : 0);
    }

    public void scrollToPosition(int position) { scrollToPositionWithOffset(position, ANY_OFFSET); }

    void scrollToPositionWithOffset(int position, int offset) {
        mPendingPosition = position;
        mPendingOffset = offset;
        requestLayout();
    }

    // The library animates this over later frames. This stub moves the whole distance at once, and
    // reports SETTLING then IDLE before returning.
    public void smoothScrollBy(int dx, int dy) {
        if (dx == 0 && dy == 0) return;
        setScrollState(SCROLL_STATE_SETTLING);
        scrollBy(dx, dy);
        setScrollState(SCROLL_STATE_IDLE);
    }

    // The library hands this to its layout manager's smooth scroller and animates it. Here a
    // laid-out item is reached at once through smoothScrollBy; otherwise the scroll waits for the
    // next layout, as scrollToPosition does.
    public void smoothScrollToPosition(int position) {
        if (mHolders.isEmpty()) return;
        ViewHolder vh = mHolders.get(Math.max(0, Math.min(position, mHolders.size() - 1)));
        if (!vh.mLaidOut || isLayoutRequested()) {
            scrollToPosition(vh.mPosition);
            return;
        }
        int start = vh.mMainStart - padStart(), end = vh.mMainStart + vh.mMainSize - viewEnd();
        int delta = start < mScrollOffset ? start - mScrollOffset : end > mScrollOffset ? Math.min(end, start) - mScrollOffset : 0;
        smoothScrollBy(vertical() ? 0 : delta, vertical() ? delta : 0);
    }

    private void setScrollState(int state) {
        if (state == mScrollState) return;
        mScrollState = state;
        if (mScrollListener != null) mScrollListener.onScrollStateChanged(this, state);
        for (OnScrollListener l : new ArrayList<>(mScrollListeners)) l.onScrollStateChanged(this, state);
    }

    private void dispatchOnScrolled(int dx, int dy) {
        mLastFirst = getChildCount() > 0 ? getChildAdapterPosition(getChildAt(0)) : NO_POSITION;
        mLastLast = getChildCount() > 0 ? getChildAdapterPosition(getChildAt(getChildCount() - 1)) : NO_POSITION;
        if (mScrollListener != null) mScrollListener.onScrolled(this, dx, dy);
        for (OnScrollListener l : new ArrayList<>(mScrollListeners)) l.onScrolled(this, dx, dy);
    }

    @Override
    public int computeVerticalScrollRange() { return vertical() ? mExtent : 0; }
    @Override
    public int computeVerticalScrollOffset() { return vertical() ? mScrollOffset : 0; }
    @Override
    public int computeVerticalScrollExtent() { return vertical() ? getHeight() : 0; }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (mLayout == null) return false;
        float pos = vertical() ? e.getY() : e.getX();
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownTouch = mLastTouch = pos;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(pos - mDownTouch) > mTouchSlop) {
            mLastTouch = pos;
            setScrollState(SCROLL_STATE_DRAGGING);
        }
        return mScrollState == SCROLL_STATE_DRAGGING;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mLayout == null) return false;
        float pos = vertical() ? e.getY() : e.getX();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownTouch = mLastTouch = pos;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mScrollState != SCROLL_STATE_DRAGGING && Math.abs(pos - mDownTouch) > mTouchSlop) setScrollState(SCROLL_STATE_DRAGGING);
                if (mScrollState == SCROLL_STATE_DRAGGING) {
                    int d = (int) (mLastTouch - pos);
                    scrollBy(vertical() ? 0 : d, vertical() ? d : 0);
                    mLastTouch = pos;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting the finger stops at once. Unlike the library, this stub starts no fling
                // from the drag's speed.
                setScrollState(SCROLL_STATE_IDLE);
                break;
        }
        // Returns true even when the layout manager scrolls neither way, where the library returns
        // false.
        return true;
    }

    // ---- layout params

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) { return p instanceof LayoutParams; }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return mLayout != null ? mLayout.generateDefaultLayoutParams() : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) { return new LayoutParams(getContext(), attrs); }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return mLayout != null ? mLayout.convert(p) : p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    // ---- nested types

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        ViewHolder mViewHolder;
        final Rect mDecorInsets = new Rect();

        public LayoutParams(Context c, AttributeSet attrs) { super(c, attrs); }
        public LayoutParams(int width, int height) { super(width, height); }
        public LayoutParams(MarginLayoutParams source) { super(source); }
        public LayoutParams(ViewGroup.LayoutParams source) { super(source); }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION, mItemViewType = -1;
        boolean mLaidOut;
        int mLeft, mTop, mMainStart, mMainSize; // where the layout manager put it, before scrolling

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final int getItemViewType() { return mItemViewType; }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final ArrayList<AdapterDataObserver> mObservers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);
        public abstract void onBindViewHolder(VH holder, int position);
        public void onBindViewHolder(VH holder, int position, List<Object> payloads) { onBindViewHolder(holder, position); }
        public abstract int getItemCount();
        public int getItemViewType(int position) { return 0; }
        public long getItemId(int position) { return NO_ID; }
        public void setHasStableIds(boolean hasStableIds) {} // holders are kept per position, so ids are not needed
        public void onViewRecycled(VH holder) {}
        public void onViewAttachedToWindow(VH holder) {}
        public void onViewDetachedFromWindow(VH holder) {}

        private ArrayList<AdapterDataObserver> observers() { return new ArrayList<>(mObservers); }
        public final void notifyDataSetChanged() { for (AdapterDataObserver o : observers()) o.onChanged(); }
        public final void notifyItemChanged(int position) { notifyItemChanged(position, null); }
        public final void notifyItemChanged(int position, Object payload) { for (AdapterDataObserver o : observers()) o.onItemRangeChanged(position, 1, payload); }
        public final void notifyItemInserted(int position) { for (AdapterDataObserver o : observers()) o.onItemRangeInserted(position, 1); }
        public final void notifyItemRemoved(int position) { for (AdapterDataObserver o : observers()) o.onItemRangeRemoved(position, 1); }
        public final void notifyItemMoved(int fromPosition, int toPosition) { for (AdapterDataObserver o : observers()) o.onItemRangeMoved(fromPosition, toPosition, 1); }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {}
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {}
        public void onItemRangeInserted(int positionStart, int itemCount) {}
        public void onItemRangeRemoved(int positionStart, int itemCount) {}
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {}
    }

    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;

        public abstract LayoutParams generateDefaultLayoutParams();
        public boolean canScrollHorizontally() { return false; }
        public boolean canScrollVertically() { return false; }
        public boolean supportsPredictiveItemAnimations() { return false; }
        public void onMeasure(Recycler recycler, State state, int widthSpec, int heightSpec) { mRecyclerView.defaultOnMeasure(widthSpec, heightSpec); }
        public void setMeasuredDimension(int widthSize, int heightSize) { mRecyclerView.setMeasured(widthSize, heightSize); }
        public int getItemCount() { return mRecyclerView == null || mRecyclerView.mAdapter == null ? 0 : mRecyclerView.mAdapter.getItemCount(); }
        public int getChildCount() { return mRecyclerView == null ? 0 : mRecyclerView.getChildCount(); }
        public View findViewByPosition(int position) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = mRecyclerView.getChildAt(i);
                if (mRecyclerView.getChildAdapterPosition(child) == position) return child;
            }
            return null;
        }
        public int getPaddingLeft() { return mRecyclerView == null ? 0 : mRecyclerView.getPaddingLeft(); }
        public int getPaddingTop() { return mRecyclerView == null ? 0 : mRecyclerView.getPaddingTop(); }
        public int getPaddingRight() { return mRecyclerView == null ? 0 : mRecyclerView.getPaddingRight(); }
        public int getPaddingBottom() { return mRecyclerView == null ? 0 : mRecyclerView.getPaddingBottom(); }

        boolean stackFromEnd() { return false; }
        boolean accepts(ViewGroup.LayoutParams lp) { return lp instanceof LayoutParams; }
        LayoutParams convert(ViewGroup.LayoutParams lp) { return lp instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) lp) : new LayoutParams(lp); }

        // places every holder's view in content coordinates, along the scroll axis from mainStart
        abstract void layoutChildren(boolean vertical, int crossStart, int crossSpec, int mainStart, int mainSpec);

        // measures one item for a slot across the scroll axis and puts it at mainStart; returns the room it takes along the axis
        int layoutItem(ViewHolder vh, boolean vertical, int crossStart, int crossSpec, int mainStart, int mainSpec) {
            View child = vh.itemView;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect in = lp.mDecorInsets;
            mRecyclerView.computeInsets(child, in);
            int hUsed = in.left + in.right + lp.leftMargin + lp.rightMargin, vUsed = in.top + in.bottom + lp.topMargin + lp.bottomMargin;
            int mainUsed = vertical ? vUsed : hUsed, mainDim = vertical ? lp.height : lp.width;
            int cs = ViewGroup.getChildMeasureSpec(crossSpec, vertical ? hUsed : vUsed, vertical ? lp.width : lp.height);
            int ms = mainDim >= 0 ? View.MeasureSpec.makeMeasureSpec(mainDim, View.MeasureSpec.EXACTLY)
                    : mainDim == LayoutParams.MATCH_PARENT && View.MeasureSpec.getMode(mainSpec) != View.MeasureSpec.UNSPECIFIED
                    ? View.MeasureSpec.makeMeasureSpec(Math.max(0, View.MeasureSpec.getSize(mainSpec) - mainUsed), View.MeasureSpec.getMode(mainSpec))
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            child.measure(vertical ? cs : ms, vertical ? ms : cs);
            vh.mLeft = (vertical ? crossStart : mainStart) + in.left + lp.leftMargin;
            vh.mTop = (vertical ? mainStart : crossStart) + in.top + lp.topMargin;
            vh.mMainStart = mainStart;
            vh.mMainSize = (vertical ? child.getMeasuredHeight() : child.getMeasuredWidth()) + mainUsed;
            vh.mLaidOut = true;
            return vh.mMainSize;
        }
    }

    public static class State {
        int mItemCount;

        public int getItemCount() { return mItemCount; }
    }

    // Every item keeps its bound view, so the recycler hands out that view and has nothing to take back.
    public final class Recycler {
        public View getViewForPosition(int position) { return mHolders.get(position).itemView; }
        public void recycleView(View view) {}
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {}
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {}
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) { outRect.setEmpty(); }
    }

    // Items are not animated.
    public static class ItemAnimator {
        public void setRemoveDuration(long removeDuration) {}
    }
}
