/*
 * Shows a completed video collab on a collection card by inheriting all behaviour from the
 * completed-collab card and changing only the inflated layout. The parent's bindViews still looks
 * up the same view ids in this layout.
 */
package syvivel.labs.crave.customviews.mediaviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.khittv.khittv.R;

/**
 * Displays a completed Video Collab on a collection card.
 */
public class CardsColleactionColabCompleteMedia extends CardsColabCompleteMedia {
    public CardsColleactionColabCompleteMedia(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CardsColleactionColabCompleteMedia(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardsColleactionColabCompleteMedia(Context context) {
        super(context);
    }

    @Override
    protected View createLayout() {
        // Views that are missing from this layout come back null from the parent's bindViews.
        return LayoutInflater.from(getContext()).inflate(R.layout.post_colab_collection_complete_cards,  null);
    }
}
