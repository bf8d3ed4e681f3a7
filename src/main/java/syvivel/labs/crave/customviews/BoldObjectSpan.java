/*
 * Clickable span carrying an arbitrary payload object, drawn bold and black; a tap forwards that
 * payload unchanged to onObjectClick on the owning LinkableTextView's link listener, if one is
 * set.
 */
package syvivel.labs.crave.customviews;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class BoldObjectSpan extends ClickableSpan {

    final LinkableTextView view;
    final Object payload;

    BoldObjectSpan(LinkableTextView aLinkableTextView, Object aPayload) {
        this.view = aLinkableTextView;
        this.payload = aPayload;
    }

    @Override
    public void onClick(View widget) {
        if (view.linkListener != null) {
            view.linkListener.onObjectClick(payload);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setFakeBoldText(true);
        ds.setColor(Color.BLACK);
    }
}
