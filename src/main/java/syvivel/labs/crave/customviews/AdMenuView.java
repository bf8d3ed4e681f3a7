/*
 * Popup menu button whose menu holds a single remove-ads item. inflateMenuContent builds the
 * content from the card menu layout, hands the item's click and the popup's dismiss to helper
 * listeners that hold this view, and returns the content for the base class to show.
 * setMenuViewListener stores the listener both in the base class and, cast, in the local field.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.khittv.khittv.R;

import syvivel.labs.crave.gif.Helpers;

public class AdMenuView extends AbstractPopupMenuButton {

    public interface AdMenuListener extends PopupMenuListener {

        void onRemoveAds();
    }

    AdMenuListener listener;

    public AdMenuView(Context context) {
        super(context);
    }

    public AdMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setMenuViewListener(PopupMenuListener listener) {
        super.setMenuViewListener(listener);
        // The cast throws ClassCastException unless the listener implements AdMenuListener, so
        // callers must pass one.
        this.listener = (AdMenuListener) listener;
    }

    @Override
    protected View inflateMenuContent(LayoutInflater inflater) {
        View contentView = inflater.inflate(R.layout.post_menu_layout_cards, null);

        String removeAdsLabel = getContext().getString(R.string.remove_ads_menu);
        ViewGroup menuContainer = (ViewGroup) (contentView.findViewById(R.id.menu_items));

        View removeAdsButton = createMenuItem(inflater, removeAdsLabel, R.drawable.general_remove_ad_icon);
        removeAdsButton.setOnClickListener(new AdMenuClickListener(this));

        addItem(menuContainer, removeAdsButton);

        // Registers the dismiss handler on the popup that displays this content, each time the
        // content is built.
        getPopupMenu().setOnDismissListener(new AdMenuDismissListener(this));

        return contentView;
    }

    private void addItem(ViewGroup menuContainer, View menuItem) {
        // Separators go only between items: nothing is added before the container's first child,
        // so n items added to an empty container get n-1 separators.
        if (menuContainer.getChildCount() > 0) {
            ImageView separator = new ImageView(getContext());
            separator.setBackgroundColor(getResources().getColor(R.color.menu_separator));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, Helpers.dpToPx(getContext(), 1));
            layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.cards_menu_separator_margin_left);
            layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.cards_menu_separator_margin_right);
            separator.setLayoutParams(layoutParams);
            menuContainer.addView(separator);
        }
        menuContainer.addView(menuItem);
    }
}
