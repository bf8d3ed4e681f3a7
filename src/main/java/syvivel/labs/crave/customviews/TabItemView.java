/*
 * A horizontal tab made of a text label and an icon, built in code by every constructor through
 * initViews. Selection swaps the label between a regular and a bold typeface loaded from assets,
 * and the on flag swaps the icon between the on and off images set beforehand. The label starts at
 * full width with centred text. Setting an image id above zero shrinks the label to wrap its
 * content, so the icon fits beside it. tabId is a plain value held for callers.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.khittv.khittv.R;

public class TabItemView extends LinearLayout {
    protected TextView label;
    protected ImageView icon;
    private boolean selected = false;

    private Typeface regularFont;

    private Typeface boldFont;

    /**
     * Public and writable directly, but assigning it skips the icon swap that setOn performs.
     */
    public boolean on = false;
    private int onImageResource;
    private int offImageResource;
    private int tabId;

    public TabItemView(Context context) {
        super(context);

        initViews();
    }

    public TabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public TabItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews();
    }

    protected void initViews() {
        // Both typefaces are created from asset paths held in string resources, once per view
        // instance.
        regularFont = Typeface.createFromAsset(getContext().getAssets(), getContext().getString(R.string.app_font_regular));
        boldFont = Typeface.createFromAsset(getContext().getAssets(), getContext().getString(R.string.app_font_bold));

        setOrientation(HORIZONTAL);

        label = new TextView(getContext());
        // MATCH_PARENT width lets CENTER_HORIZONTAL centre the text across the whole tab while the
        // icon is hidden.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        label.setGravity(Gravity.CENTER_HORIZONTAL);
        label.setLayoutParams(params);

            icon = new ImageView(getContext());
            LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // 10 pixels of left margin separate the icon from the label.
            iconParams.setMargins(10,0,0,0);
            icon.setLayoutParams(iconParams);

        addView(label);
        addView(icon);
        // The icon is added hidden; either image setter makes it visible.
        icon.setVisibility(GONE);
    }

    public void setTitle(String title) {
        label.setText(title);
    }



    /**
     * Stores the image for the on state and shows it at once, whatever the current on flag is. An
     * id of 0 or less keeps the label's width but still sets the image and makes the icon visible.
     */
    public void setOnImageResource(int imageId) {
        onImageResource = imageId;
        if (onImageResource > 0) {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            label.setLayoutParams(params);
        }
        icon.setImageResource(onImageResource);
        icon.setVisibility(VISIBLE);
    }


    /**
     * Mirror of setOnImageResource for the off state; whichever setter runs last decides the icon
     * shown until setOn is called.
     */
    public void setOffImageResource(int imageId) {
        if (imageId > 0) {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            label.setLayoutParams(params);
        }
        offImageResource = imageId;
        icon.setImageResource(offImageResource);
        icon.setVisibility(VISIBLE);
    }


    /**
     * Stores the flag in this class's own field and switches the label typeface; the superclass
     * method is not called.
     */
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;

        if(this.selected) {
            applyBoldTypeface();
        } else {
            applyRegularTypeface();
        }
    }

    /**
     * Returns the field written by setSelected rather than the framework's selected state.
     */
    @Override
    public boolean isSelected() {
        return selected;
    }


    protected void applyBoldTypeface() {
        label.setTypeface(boldFont);
    }



    protected void applyRegularTypeface() {
        label.setTypeface(regularFont);
    }

    public TextView getTextView() {
        return label;
    }

    public ImageView getImageView() {
        return icon;
    }

    public void setTextColor(int color) {
        label.setTextColor(color);
    }

    public int getTabId() {
        return tabId;
    }

    /**
     * Only swaps the icon image. An id of 0 means no image was set for that state, so the icon
     * keeps what it shows. Visibility is not changed here, so if no image setter has run, the icon
     * stays hidden.
     */
    public void setOn(boolean b) {
        on = b;
        if(on) {
            if(onImageResource != 0) {
                icon.setImageResource(onImageResource);
            }
        } else {
            if(offImageResource != 0) {
                icon.setImageResource(offImageResource);
            }
        }
    }

    public void setTabId(int id) {
        tabId = id;
    }
}
