/*
 * Clickable span for a group of users, drawn bold and black; a tap hands the group's title and its
 * listener to the owning LinkableTextView's onUserListClick, and does nothing when that view has
 * no link listener.
 */
package syvivel.labs.crave.customviews;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class BoldLinkSpan extends ClickableSpan {

    final LinkableTextView view;
    final LinkableTextView.UserLinkGroup segment;

    BoldLinkSpan(LinkableTextView aLinkableTextView, LinkableTextView.UserLinkGroup aUserLinkGroup) {
        this.view = aLinkableTextView;
        this.segment = aUserLinkGroup;
    }

    @Override
    public void onClick(View widget) {
        if (view.linkListener != null) {
            view.linkListener.onUserListClick(segment.getTitle(), segment.getListener());
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setFakeBoldText(true);
        ds.setColor(Color.BLACK);
    }
}
