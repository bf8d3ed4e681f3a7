/*
 * Detail variant of the card footer that inflates its own layout and, besides the count views the
 * parent binds, binds separate label views for comments, likes and reposts. The three setXHidden
 * overrides show or hide each count together with its label and skip any view the layout did not
 * provide.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.khittv.khittv.R;

public class CardDetailFooterView extends CardFooterView {

    public CardDetailFooterView(Context context) {
        super(context);
    }

    public CardDetailFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardDetailFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View inflateContent(LayoutInflater inflater) {
        return inflater.inflate(R.layout.post_footer_details_cards, null);
    }

    @Override
    protected void setupViews() {
        // The parent inflates the layout through inflateContent and assigns rootView, so the
        // labels can be looked up in it only after this call.
        super.setupViews();
        commentsLabel = (TextView)rootView.findViewById(R.id.txtCommentsCountTxt);
        likesLabel = (TextView)rootView.findViewById(R.id.txtLikeCountTxt);
        repostsLabel = (TextView)rootView.findViewById(R.id.txtRepostCountTxt);
    }

    @Override
    protected void setLikesHidden(boolean hidden) {
        // The null checks let a layout that lacks a count or a label still toggle the other one,
        // e.g. hidden=true with only likesLabel present hides just the label.
        if (hidden) {
            if (likesCount != null) likesCount.setVisibility(GONE);
            if (likesLabel != null) likesLabel.setVisibility(GONE);
        } else {
            if (likesCount != null) likesCount.setVisibility(VISIBLE);
            if (likesLabel != null) likesLabel.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void setRepostsHidden(boolean hidden) {
        if (hidden) {
            if (repostsCount != null) repostsCount.setVisibility(GONE);
            if (repostsLabel != null) repostsLabel.setVisibility(GONE);
        } else {
            if (repostsCount != null) repostsCount.setVisibility(VISIBLE);
            if (repostsLabel != null) repostsLabel.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void setCommentsHidden(boolean hidden) {
        // As with likes and reposts, the count and its label change visibility together whenever
        // both exist.
        if (hidden) {
            if (commentsCount != null) commentsCount.setVisibility(GONE);
            if (commentsLabel != null) commentsLabel.setVisibility(GONE);
        } else {
            if (commentsCount != null) commentsCount.setVisibility(VISIBLE);
            if (commentsLabel != null) commentsLabel.setVisibility(VISIBLE);
        }
    }
}
