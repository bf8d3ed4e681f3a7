/*
 * Clickable mention span drawn bold and black; a tap sends the stored tag and id to onNameClick on
 * the owning view's link listener, which is read at click time so a listener attached later still
 * works.
 */
package syvivel.labs.crave.customviews;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class BoldMentionSpan extends ClickableSpan {

    final LinkableTextView view;
    final String value;
    final String extra;

    BoldMentionSpan(LinkableTextView aLinkableTextView, String tag, String id) {
        this.view = aLinkableTextView;
        this.value = tag;
        this.extra = id;
    }

    @Override
    public void onClick(View widget) {
        if (view.linkListener != null) {
            view.linkListener.onNameClick(value, extra);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setFakeBoldText(true);
        ds.setColor(Color.BLACK);
    }
}
