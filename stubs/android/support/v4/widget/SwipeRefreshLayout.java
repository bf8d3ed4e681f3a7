// Stand-in for the Android support library's SwipeRefreshLayout: holds one scrolling child; pulling down while that child is at its top starts a refresh and calls the listener.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class SwipeRefreshLayout extends ViewGroup {
    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener mListener;
    private boolean mRefreshing, mBeingDragged;
    private float mDownY;
    private final float mTrigger;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrigger = 64 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) { mListener = listener; }
    /**
     * Only sets the flag; the library shows or hides a spinner too.
     */
    public void setRefreshing(boolean refreshing) { mRefreshing = refreshing; }
    public boolean isRefreshing() { return mRefreshing; }
    public void setColorSchemeColors(int... colors) {} // no progress spinner is drawn

    private View target() { return getChildCount() > 0 ? getChildAt(0) : null; }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View target = target();
        if (target == null) return;
        target.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View target = target();
        if (target != null) target.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + target.getMeasuredWidth(), getPaddingTop() + target.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = target();
        if (!isEnabled() || mRefreshing || target == null || target.canScrollVertically(-1)) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mBeingDragged = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - mDownY > 0) {
            mBeingDragged = true;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Travel is compared with 64dp and the listener runs at once; the library halves the
        // travel and notifies after an animation.
        if (action == MotionEvent.ACTION_UP && mBeingDragged && ev.getY() - mDownY > mTrigger) {
            mRefreshing = true;
            if (mListener != null) mListener.onRefresh();
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) mBeingDragged = false;
        return mBeingDragged || action == MotionEvent.ACTION_DOWN;
    }
}
