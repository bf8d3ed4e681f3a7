/*
 * Builds text piece by piece. appendText and appendLink add to a builder, and each link range gets
 * a DisclaimerLinkSpan that carries its listener. Nothing appears until build puts the text on the
 * view and installs LinkMovementMethod, without which the spans get no clicks.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

public class DisclaimerTextView extends TextView {

    public interface DisclaimerLinkListener {
        void onLinkClicked();
    }

    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public DisclaimerTextView(Context context) {
        super(context);
    }

    public DisclaimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisclaimerTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void appendText(String text) {
        builder.append(text);
    }

    public void appendLink(String text, DisclaimerLinkListener listener) {
        int start = builder.length();
        builder.append(text);
        // For "By " followed by the link "terms", the span covers 3 to 8. EXCLUSIVE_EXCLUSIVE
        // keeps text appended later out of the link.
        builder.setSpan(new DisclaimerLinkSpan(this, listener), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void build() {
        setText(builder);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
