/*
 * A vertical title-and-message panel that stays hidden until show is called. show stores an error
 * id, fills in both texts and makes the panel visible. A tap is handled by
 * FloatingErrorClickListener, and isShowing reads the visibility. The error id keeps its last
 * value after hide, so it still names the most recently shown error.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FloatingErrorMessage extends LinearLayout {

    private TextView titleView;
    private TextView messageView;
    private int errorId;

    public FloatingErrorMessage(Context context) {
        super(context);
        initViews();
    }

    public FloatingErrorMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FloatingErrorMessage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        titleView = new CustomTextView(getContext());
        // Only the title is bold; the message keeps the plain app font.
        titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        messageView = new CustomTextView(getContext());
        addView(titleView);
        addView(messageView);
        setOnClickListener(new FloatingErrorClickListener(this));
        // The panel starts GONE, so it takes no layout space until show.
        setVisibility(GONE);
    }

    public void show(String title, String message, int errorId) {
        // The id is stored before the panel becomes visible, so a tap always finds the id of the
        // error on screen.
        this.errorId = errorId;
        titleView.setText(title);
        messageView.setText(message);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public int getErrorId() {
        return errorId;
    }
}
