/*
 * A FrameLayout that inflates a title TextView and a description TextView, sizes their text from
 * styled attributes, and turns web addresses in the description into tappable, coloured spans.
 * setDescription builds a SpannableStringBuilder, puts one LinkSpan over each URL match, and
 * installs two listeners on the description. A touch listener sends taps on a span to the
 * LinkListener. A click listener built around this view handles taps that miss every span. expand
 * and collapse change the description's line cap and scrolling, and collapse rebuilds the text
 * from the stored description, so setDescription must run before collapse.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.khittv.khittv.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;


/**
 * Contains Title view and Description view for Media Items.
 * Allows the Description to expand if it is too big
 * Also, makes Web-links clickable
 */
public class MediaDetailsView extends FrameLayout {

    private TextView titleView;
    private TextView descView;
    private String description;
    public boolean expanded;
    private float titleTextSize;
    private float descTextSize;
    private LinkListener linkListener;
    private StateListener stateListener;

    public MediaDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both default style arguments are 0, so only the XML attributes and the theme supply
        // values.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.MediaDetailsView,
                0, 0);
        // When an attribute is absent, the size falls back to a dimension resource. getDimension
        // returns the value already converted to pixels.
        try {
            // index 0: title text size, index 1: description text size
            titleTextSize = a.getDimension(
                    0,
                    getContext().getResources().getDimension(R.dimen.text_size_medium));
            descTextSize = a.getDimension(
                    1,
                    getContext().getResources().getDimension(R.dimen.text_size_small));
        } finally {
            // Recycling in finally returns the TypedArray even if reading a dimension throws.
            a.recycle();
        }
        // Must run after both sizes are read, because initViews applies them to the inflated
        // TextViews.
        initViews();
    }

    private void initViews() {
        // With attachToRoot false, the layout is only inflated here, and addView on the next line
        // attaches it to this view.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.media_details_view, (ViewGroup) getParent(), false);
        this.addView(v);

        titleView = (TextView) findViewById(R.id.media_details_title);
        descView = (TextView) findViewById(R.id.media_details_desc);

        // COMPLEX_UNIT_PX is used because getDimension already produced pixels; an sp unit here
        // would scale the size a second time.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, descTextSize);
    }

    /**
     * Title mode hides the description and keeps the title to one line; otherwise the description
     * shows and the title may take two lines.
     */
    public void setTitleMode(boolean titleMode) {
        if (titleMode) {
            descView.setVisibility(GONE);
            titleView.setMaxLines(1);
        } else {
            descView.setVisibility(VISIBLE);
            titleView.setMaxLines(2);
        }
    }

    /**
     * Sets Media Content title.
     *
     * @param title Title.
     */
    public void setTitle(String title) {
        // A null or empty title hides the title view instead of setting blank text.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else titleView.setVisibility(GONE);
    }

    /**
     * Sets description, also, looks for, and formats, all the valid URLs within description.
     *
     * @param desc Description.
     */
    public void setDescription(String desc) {
        // Kept so collapse can rebuild the spanned text and listeners from the same string.
        description = desc;
        SpannableStringBuilder builder = new SpannableStringBuilder(desc);
        builder = linkify(desc, builder);

        descView.setText(builder);

        // The touch listener gets this builder so that span lookups and selection highlighting use
        // the spans set by linkify.
        descView.setOnTouchListener(new LinkTouchListener(builder));
        // LinkTouchListener returns false for touches that hit no span, so those taps reach this
        // click listener.
        descView.setOnClickListener(new MediaDetailsToggleListener(this));
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Caps the description at five lines and installs ScrollingMovementMethod so the rest can
     * scroll inside them. The StateListener is called before expanded becomes true, so a listener
     * that reads isExpanded still sees false.
     */
    public void expand() {
        descView.setMaxLines(5);
        descView.setVerticalFadingEdgeEnabled(true);
        descView.setMovementMethod(new ScrollingMovementMethod());
        if (stateListener != null) stateListener.onExpandRequested();
        expanded = true;
    }

    /**
     * Drops scrolling, then re-runs setDescription to reapply the text and both listeners.
     * expanded is cleared before the StateListener is called, unlike in expand.
     */
    public void collapse() {
        descView.setMaxLines(2);
        descView.setMovementMethod(null);
        setDescription(description);
        expanded = false;
        if (stateListener != null) stateListener.onCollapseRequested();
    }

    /**
     * Finds all valid web links within text.
     *
     * @param source plain text.
     * @return list of all valid Web URLs present in text.
     */
    public static List<String> extractUrls(String source) {
        List<String> links = new ArrayList<>();
        Matcher m = Patterns.WEB_URL.matcher(source);
        while (m.find()) {
            int matchStart = m.start(0);
            int matchEnd = m.end(0);
            String url = source.substring(matchStart, matchEnd);
            links.add(url);
        }
        return links;
    }

    /**
     * Searches for web links and makes them clickable.
     *
     * @param plainText input text with links.
     * @param text     plainText in SpannableStringBuilder.
     * @return plainText with clickable links.
     */
    private SpannableStringBuilder linkify(String plainText, SpannableStringBuilder text) {

        List<String> links = extractUrls(plainText);
        if (!links.isEmpty()) {
            for (String url : links) {
                int startPos = plainText.indexOf(url);
                LinkSpan linkSpan = new LinkSpan(getContext(), url, linkListener);
                text.setSpan(linkSpan, startPos, startPos + url.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }

    public void setMediaDetailsViewListener(LinkListener listener) {
        this.linkListener = listener;
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * Forwards a click to the listener with its URL, and draws the link underlined in the master
     * colour. A null listener makes clicks do nothing.
     */
    private static class LinkSpan extends ClickableSpan {

        private String url;
        private LinkListener listener;
        private Context context;

        public LinkSpan(Context context, String url, LinkListener listener) {
            this.listener = listener;
            this.url = url;
            this.context = context;
        }

        @Override
        public void onClick(View view) {
            if (listener != null) listener.onLinkClicked(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Set after super.updateDrawState so this colour replaces the default link colour.
            ds.setColor(android.support.v4.content.ContextCompat.getColor(context, R.color.master));
            ds.setUnderlineText(true);
        }
    }

    /**
     * Turns a touch position into a character offset in the layout and acts on any ClickableSpan
     * found there.
     */
    private static class LinkTouchListener implements OnTouchListener {

        Spannable spannedText;

        public LinkTouchListener(Spannable spannedText) {
            this.spannedText = spannedText;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            boolean handled = false;
            int action = event.getAction();

            if (!(view instanceof TextView)) return handled;

            TextView widget = (TextView) view;

            // Only press and release are handled. Move and cancel events return false and fall
            // through to the TextView.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {

                int x = (int) event.getX();
                int y = (int) event.getY();

                // Converts view coordinates to layout coordinates. Padding is subtracted, and
                // scroll is added because an expanded description can scroll. For example, a touch
                // at y=50 with 10 px top padding and scrollY 30 lands at layout y=70.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                // A zero-length range at off returns every ClickableSpan covering that character.
                // Only the first span is used.
                ClickableSpan[] link = spannedText.getSpans(off, off, ClickableSpan.class);

                if (link.length != 0) {
                    // Release fires the span's click, while press highlights the span by selecting
                    // its range. Returning true in either case consumes the event, so the toggle
                    // click listener does not fire.
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(spannedText, spannedText.getSpanStart(link[0]), spannedText.getSpanEnd(link[0]));
                    }
                    handled = true;
                } else Selection.removeSelection(spannedText);
            }

            return handled;
        }
    }

    /**
     * Receives the URL of a tapped link.
     */
    public interface LinkListener {
        void onLinkClicked(String url);
    }

    /**
     * Called by expand and collapse after they change the description.
     */
    public interface StateListener {
        void onExpandRequested();

        void onCollapseRequested();
    }
}
