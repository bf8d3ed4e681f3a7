/*
 * A purchase button variant that inflates its own layout and keeps the text view with id buyBtn so
 * its label can switch between renew and buy.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.khittv.khittv.R;

public class SimpleIAPBuyButton extends IAPBuyButton {

    private TextView buyButtonText;

    public SimpleIAPBuyButton(Context context) {
        super(context);
    }

    public SimpleIAPBuyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleIAPBuyButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void inflateLayout() {
        // Super must run first, because it provides the rootView that the lookup below searches.
        super.inflateLayout();

        buyButtonText = (TextView) rootView.findViewById(R.id.buyBtn);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.simple_iap_buy_button;
    }

    /**
     * This does nothing until inflateLayout has found the text view.
     */
    public void setShowRenewText(boolean showRenewText) {
        if (buyButtonText != null) {
            if (showRenewText) {
                buyButtonText.setText(getContext().getString(R.string.renew_button));
            } else {
                buyButtonText.setText(getContext().getString(R.string.buy_button));
            }
        }
    }
}
