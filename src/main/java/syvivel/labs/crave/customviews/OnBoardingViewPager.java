/*
 * An AutoScrollViewPager whose touch handling can be turned off, and whose size, once first laid
 * out, stays fixed at that first non-zero size.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

public class OnBoardingViewPager extends AutoScrollViewPager {

    private boolean pagingEnabled = true;

    private int height, width;

    public OnBoardingViewPager(Context context) {
        super(context);
    }

    public OnBoardingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When paging is disabled, super never sees the event and false is returned, so the user
        // cannot swipe.
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Captures the size only on the first layout with a real size (oldw is 0), so later size
        // changes are not recorded.
        if(h>0 && w>0 && oldw==0){
            this.height=h;
            this.width=w;
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // After capture, the measure specs are ignored and the first size is always reported.
        // Before capture, measuring works as normal.
        if(height>0 && width>0){
            setMeasuredDimension(width,height);
        }else super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
