/*
 * Card-style post footer: setupViews inflates the layout that inflateContent returns, binds the
 * like, repost, share, count and image views into fields inherited from PostFooterView, and adds
 * the layout as a child. Subclasses change the layout by overriding inflateContent and call
 * super.setupViews before binding extra views from rootView.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.khittv.khittv.R;

public class CardFooterView extends PostFooterView {

    /**
     * Root of the inflated footer layout; null until setupViews runs, and subclasses find their
     * extra views in it.
     */
    protected View rootView;

    public CardFooterView(Context context) {
        super(context);
    }

    public CardFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View inflateContent(LayoutInflater inflater) {
        return inflater.inflate(R.layout.post_footer_cards, null);
    }

    @Override
    protected void setupViews() {
        rootView = inflateContent(LayoutInflater.from(getContext()));
        likeButton = (ImageButton)rootView.findViewById(R.id.imgLike);
        repostButton = (ImageButton)rootView.findViewById(R.id.imgRepost);
        shareButton = (ImageButton)rootView.findViewById(R.id.imgShare);
        likesCount = (TextView)rootView.findViewById(R.id.txtLikeCount);
        repostsCount = (TextView)rootView.findViewById(R.id.txtRepostCount);
        commentsCount = (TextView)rootView.findViewById(R.id.txtCommentsCount);
        artistImage = (ImageView)rootView.findViewById(R.id.imgChat);

        // The layout is added only after all lookups; an id missing from a subclass layout leaves
        // that field null.
        this.addView(rootView);
    }
}
