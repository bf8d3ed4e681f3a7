/*
 * Lays out a text card: setContent places the text with clickable web links and picks padding and
 * alignment from its line count, and adjustHeight sizes the container from the measured text. The
 * container is at least half the screen height; longer text either stretches it or, when
 * truncating, is cut to fit and ended with an ellipsis. The text colour, background colour and
 * text size setters act on the text view, and the size setter resizes again.
 */
package syvivel.labs.crave.customviews.mediaviews;

import android.content.Context;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.khittv.khittv.R;

import syvivel.labs.crave.gif.Helpers;

public class CardsTextMedia extends CardMediaView {

    private TextView textView;
    private RelativeLayout imageContainer;
    TextClickListener textClickListener;
    /**
     * Read once in bindViews and used by adjustHeight for the half-screen minimum.
     */
    private int screenHeight;
    private boolean truncate;
    private RelativeLayout errorLayout;

    public CardsTextMedia(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CardsTextMedia(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardsTextMedia(Context context) {
        super(context);
    }

    @Override
    protected View createLayout() {
        return LayoutInflater.from(getContext()).inflate(R.layout.post_text_cards, null);
    }

    @Override
    protected void bindViews() {
        screenHeight = Helpers.getScreenHeight(getContext());
        textView = (TextView) getLayout().findViewById(R.id.txtText);
        imageContainer = (RelativeLayout) getLayout().findViewById(R.id.imgContainer);
        truncate = true;
        errorLayout = (RelativeLayout) getLayout().findViewById(R.id.errorLayout);
        errorLayout.setVisibility(GONE);
        textView.setOnClickListener(new TextMediaClickListener(this));
    }

    public interface TextClickListener {
        void onTextClick();
        void onLinkClick(String href);
    }

    public void setOnTextClickListener(TextClickListener listener) {
        textClickListener = listener;
    }

    public void setContent(String content, boolean truncate) {
        this.truncate = truncate;
        textView.setText(content);
        Linkify.addLinks(textView, Linkify.WEB_URLS);
        textView.setMovementMethod(new TextMediaTextListener(this));

        // split drops trailing empty strings, so "a\nb\n\n" counts 2 lines, while null counts 0
        // and an empty string counts 1.
        int lines = 0;
        if (null != content) {
            lines = content.split("\n").length;
        }
        // Four lines or more, such as a\nb\nc\nd, get 30 dp padding on every side but the right
        // and are left aligned; shorter text is centred with 15 dp all round.
        if (lines > 3) {
            int padding30 = Helpers.dpToPx(getContext(), 30);
            textView.setPadding(padding30, padding30, 0, padding30);
            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        } else {
            int padding15 = Helpers.dpToPx(getContext(), 15);
            textView.setPadding(padding15, padding15, padding15, padding15);
            textView.setGravity(Gravity.CENTER);
        }
        //handle height
        adjustHeight();
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
        textView.setLinkTextColor(color);
    }

    /**
     * Overridden to colour only the text view; this view's own background is not changed.
     */
    @Override
    public void setBackgroundColor(int color) {
        textView.setBackgroundColor(color);
    }

    /**
     * An unknown size keeps the current size, but the height is still recomputed.
     */
    public void setTextSize(String size) {
        if ("small".equals(size)) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.text_size_small));
        } else if ("medium".equals(size)) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.text_size_medium));
        } else if ("large".equals(size)) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.text_size_large));
        }
        adjustHeight();
    }

    // Sizes the container to at least half the screen height; taller text is trimmed when truncating.
    private void adjustHeight() {
        // With a screen height of 1920 the minimum is 960: text 600 high gets a 960 container, and
        // text 1100 high gets 1100 when not truncating.
        int textHeight = measureTextHeight();
        int actualHeight  = (screenHeight * 50) / 100;
        if (textHeight >= actualHeight) {
            // Trims one character at a time, remeasuring each time, until the text fits or one
            // character is left; the last three kept characters are then swapped for ... so the
            // length stays the same, and the container takes the last measured height. This works
            // on the text view's current text, so a later call measures the already shortened
            // text.
            if (truncate && textHeight > actualHeight) {
                String originalText = textView.getText().toString();
                if (originalText.length() > 1) {
                    String newString = new String(originalText);
                    do {
                        newString = newString.substring(0, newString.length() - 1);
                        textView.setText(newString);
                        textHeight = measureTextHeight();
                    } while (textHeight > actualHeight && newString.length() > 1);
                    if (newString.length() < originalText.length() && ' ' != newString.charAt(newString.length() - 1)) {
                        newString = newString.substring(0, newString.length() - 3) + "...";
                    } else {
                        newString = originalText;
                    }
                    textView.setText(newString);
                    actualHeight = textHeight;
                }
            } else {
                actualHeight = textHeight;
            }
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, actualHeight);
        imageContainer.setLayoutParams(params);
    }

    private int measureTextHeight() {
        // Measures the natural height of the text wrapped to at most the screen width, with no
        // limit on height.
        int width = View.MeasureSpec.makeMeasureSpec(Helpers.getScreenWidth(getContext()), View.MeasureSpec.AT_MOST);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(width, height);
        return textView.getMeasuredHeight();
    }
}
