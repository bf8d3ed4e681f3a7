/*
 * A horizontal row of dot images, one per page of a PagerAdapter, with the first dot coloured and
 * the rest grey. circles pairs each dot with its page index, and highlightPage swaps the drawables
 * so only one dot is coloured. Changing the circle size rebuilds the row from the stored adapter.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.util.Pair;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.khittv.khittv.R;

import java.util.ArrayList;
import java.util.List;

public class PagerIndicatorView extends LinearLayout {

    private List<Pair<Integer, ImageView>> circles;
    private PagerAdapter adapter;

    /**
     * Both are pixel values, because they go straight into LayoutParams and setMargins.
     */
    private int circleSize = 15;
    private int circleMargin = 15;

    /**
     * Constructor
     */
    public PagerIndicatorView(Context context) {
        super(context);
        init();
    }

    /**
     * Constructor
     */
    public PagerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Constructor
     */
    public PagerIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Private init method
     */
    private void init() {
        circles = new ArrayList<>();

        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * Set size of circle
     *
     * @param circleSize size of a circle, also used as the margin between circles
     */
    public void setCircleSize(int circleSize) {
        // The gap between dots always equals the dot size. With an adapter already set, the row is
        // rebuilt so the new size takes effect.
        this.circleSize = circleSize;
        circleMargin = circleSize;

        if (adapter != null) {
            // Clearing first matters, because setViewPagerAdapter appends dots to whatever is
            // already present.
            removeAllViews();
            circles.clear();
            setViewPagerAdapter(adapter);
        }
    }

    /**
     * Set the adapter
     *
     * @param adapter adapter whose page count sets the number of circles
     */
    public void setViewPagerAdapter(PagerAdapter adapter) {
        // A null adapter is ignored and the existing dots stay.
        if (adapter != null) {
            this.adapter = adapter;

            // The page count is read once. Later changes to the adapter show only after a rebuild.
            int pages = adapter.getCount();

            for (int i = 0; i < pages; i++) {
                ImageView imgView = new ImageView(getContext());

                if (i == 0) {
                    imgView.setImageResource(R.drawable.colored_circle);
                } else {
                    imgView.setImageResource(R.drawable.light_grey_circle);
                }

                // Each dot is a square circleSize pixels wide and tall, with a right margin of
                // circleMargin.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(circleSize, circleSize);

                if (i < pages) {
                    params.setMargins(0, 0, circleMargin, 0);

                }

                addView(imgView);
                imgView.setLayoutParams(params);

                circles.add(new Pair<>(i, imgView));
            }
        }
    }

    /**
     * Highlights the circle corresponding to the given page
     *
     * @param pageNum page number
     */
    public void highlightPage(int pageNum) {
        // Colours only the dot at pageNum and sets every other dot to grey. For example, with
        // three dots, highlightPage(1) colours the middle one. A pageNum outside the range leaves
        // all dots grey.
        if (circles != null) {
            for (int i = 0; i < circles.size(); i++) {
                if (circles.get(i) != null) {
                    if (i == pageNum) {
                        circles.get(i).second.setImageResource(R.drawable.colored_circle);
                    } else {
                        circles.get(i).second.setImageResource(R.drawable.light_grey_circle);
                    }
                }
            }
        }
    }
}
