/*
 * A vertically centred error panel with a bold title over a description. It starts with the
 * default "oops" and "something went wrong" texts and is GONE. The setters change only the texts,
 * so showing and hiding the panel is up to the caller.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.khittv.khittv.R;

public class ErrorLayout extends LinearLayout {

    private TextView titleView;
    private TextView descriptionView;

    public ErrorLayout(Context context) {
        super(context);
        initViews();
    }

    public ErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ErrorLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        titleView = new CustomTextView(getContext());
        // Bold is applied on top of the typeface CustomTextView has already set, so the app font
        // is kept.
        titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        titleView.setGravity(Gravity.CENTER);
        descriptionView = new CustomTextView(getContext());
        descriptionView.setGravity(Gravity.CENTER);
        titleView.setText(R.string.error_title_oops);
        descriptionView.setText(R.string.error_something_went_wrong);
        addView(titleView);
        addView(descriptionView);
        // The panel starts hidden and takes no space until a caller makes it visible.
        setVisibility(GONE);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setDescription(String description) {
        descriptionView.setText(description);
    }

    public void setDescription(int resId) {
        descriptionView.setText(resId);
    }
}
