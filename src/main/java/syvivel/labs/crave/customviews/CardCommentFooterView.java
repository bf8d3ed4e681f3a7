/*
 * Comment-card footer that only supplies the comment_footer_cards layout as the content view for
 * CardFooterView; all three constructors pass their arguments through unchanged.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.khittv.khittv.R;

public class CardCommentFooterView extends CardFooterView {

    public CardCommentFooterView(Context context) {
        super(context);
    }

    public CardCommentFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardCommentFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View inflateContent(LayoutInflater inflater) {
        // Inflated with a null root, so the view is returned unattached and its XML root layout
        // parameters are not applied here.
        return inflater.inflate(R.layout.comment_footer_cards, null);
    }
}
