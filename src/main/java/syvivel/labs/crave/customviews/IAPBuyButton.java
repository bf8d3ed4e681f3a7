/*
 * A purchase button view that inflates its own layout into itself and passes text and background
 * changes to views inside that layout. Each constructor inflates at once, so the inner views exist
 * once construction ends. A subclass can swap the layout by overriding getLayoutRes, and the
 * setters then quietly skip any view whose id the new layout lacks.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.khittv.khittv.R;

public class IAPBuyButton extends RelativeLayout {

    protected View rootView;
    private TextView mainTextView;
    private TextView shortTextView;
    private RelativeLayout layoutContainer;

    public IAPBuyButton(Context context) {
        super(context);
        inflateLayout();
    }

    public IAPBuyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public IAPBuyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    protected void inflateLayout() {
        // Inflating with no parent drops the layout_ attributes on the layout's root, so addView
        // places it with RelativeLayout's default params.
        rootView = LayoutInflater.from(getContext()).inflate(getLayoutRes(), null);
        mainTextView = (TextView)rootView.findViewById(R.id.mainText);
        shortTextView = (TextView)rootView.findViewById(R.id.shortText);
        layoutContainer = (RelativeLayout)rootView.findViewById(R.id.layout);
        addView(rootView);
    }

    public void setMainText(String mainText) {
        if (null != mainTextView) {
            mainTextView.setText(mainText);
        }
    }

    public void setShortText(String shortText) {
        if (null != shortTextView) {
            shortTextView.setText(shortText);
        }
    }

    protected int getLayoutRes() {
        return R.layout.iap_buy_button;
    }

    @Override
    public void setBackground(Drawable drawable) {
        // The background goes to the inner container, not to this view. Before inflateLayout has
        // run the field is null and the call does nothing.
        if (null != layoutContainer) {
            layoutContainer.setBackground(drawable);
        }
    }
}
