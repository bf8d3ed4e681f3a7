/*
 * Media card footer that uses its own layout and adds a comment button on top of the base footer
 * views.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.khittv.khittv.R;

public class CardMediaFooterView extends CardFooterView {

    private ImageView commentButton;

    public CardMediaFooterView(Context context) {
        super(context);
    }

    public CardMediaFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardMediaFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View inflateContent(LayoutInflater inflater) {
        return inflater.inflate(R.layout.media_footer_layout, null);
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        // Looked up after super.setupViews, which assigns rootView; before that call rootView is
        // null.
        commentButton = (ImageView)rootView.findViewById(R.id.btnComment);
    }

    @Override
    protected void initialize() {
        super.initialize();

        // setupViews must have bound commentButton before initialize runs, or this call throws
        // NullPointerException.
        commentButton.setOnClickListener(new CardFooterClickListener(this));
    }
}
