/*
 * Shows a video collab that is still in progress on a card by reusing the image card and adding an
 * overlay and a collaborator count. It inflates its own layout, binds the parent's views first and
 * then its own. The init override makes the overlay visible; the parent calls init from showImage
 * and after a successful image load. setCount shows a formatted count and makes it clickable
 * through a listener built with this view, and the caller's handler is kept in collabsListener.
 */
package syvivel.labs.crave.customviews.mediaviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.khittv.khittv.R;

/**
 * Displays the Video Collab that is still in process on video cards
 */
public class CardsCollabMedia extends CardsImageMedia {
    public interface OnCollabsCounterClickListener {
        void onClick();
    }

    /**
     * Package-visible so the click listener class in this package can reach the handler; it stays
     * null until setOnCollabsCounterClickListener is called.
     */
    OnCollabsCounterClickListener collabsListener;
    private View overlayView;
    private TextView collabsCountView;

    public CardsCollabMedia(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CardsCollabMedia(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardsCollabMedia(Context context) {
        super(context);
    }

    @Override
    protected View createLayout() {
        return LayoutInflater.from(getContext()).inflate(R.layout.post_colab_cards,  null);
    }

    @Override
    protected void bindViews() {
        // The parent binds first so the image, title, error views and image loader come from this
        // class's layout, which must therefore carry the parent's ids too.
        super.bindViews();
        overlayView = getLayout().findViewById(R.id.hex_overlay);
        collabsCountView = (TextView) getLayout().findViewById(R.id.colabsCount);
    }

    @Override
    protected void init() {
        overlayView.setVisibility(VISIBLE);
    }

    public void setCount(int count) {
        // A count of 0 or less hides the text but keeps its space. A click listener attached by an
        // earlier positive count stays on the view.
        if (count > 0) {
            String collabText = getResources().getString(R.string.number_of_collaborators);
            collabsCountView.setText(String.format(collabText, count));
            collabsCountView.setVisibility(VISIBLE);

            // A new listener object is attached on every positive count.
            collabsCountView.setOnClickListener(new CollabMediaClickListener(this));

        } else {
            collabsCountView.setVisibility(INVISIBLE);
        }
    }

    public void setOnCollabsCounterClickListener(OnCollabsCounterClickListener listener) {
        this.collabsListener = listener;
    }
}
