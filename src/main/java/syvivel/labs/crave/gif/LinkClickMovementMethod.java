/*
 * Handles touches on a TextView's spanned text. When the finger lifts, it finds the character
 * under the touch and passes the first URLSpan's URL there to onLinkClick; if there is no span, it
 * calls onNonLinkTouch. All other actions go to LinkMovementMethod.
 */
package syvivel.labs.crave.gif;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Allows for a click listener for clickable spanned text
 */
public abstract class LinkClickMovementMethod extends LinkMovementMethod {

    public abstract void onLinkClick(String url);

    @Override
    public boolean onTouchEvent(TextView widget,
                                Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Turns view coordinates into layout coordinates by removing the padding and adding
            // the scroll, so links stay hit-testable in padded or scrolled text.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-length range returns only spans covering that offset. If spans overlap, only
            // the first is used.
            URLSpan[] link = buffer.getSpans(off, off,
                    URLSpan.class);

            if (link.length != 0) {
                String url = link[0].getURL();
                onLinkClick(url);
            } else {
                onNonLinkTouch();
            }
            // The up event is consumed in both branches, so the base class never handles it.
            return true;
        } else {
            return super.onTouchEvent(widget, buffer, event);
        }
    }

    /**
     * Does nothing by default; subclasses may override it to react to taps outside links.
     */
    public void onNonLinkTouch(){

    }
}
