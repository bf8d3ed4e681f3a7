/*
 * Clickable span drawn bold and black; when tapped it passes its tag and the current user's id to
 * the owning LinkableTextView's onNameClick, provided that view has a link listener.
 */
package syvivel.labs.crave.customviews;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import syvivel.labs.crave.CraveApplication;

class BoldHashtagSpan extends ClickableSpan {

    final LinkableTextView view;

    final String text;

    BoldHashtagSpan(LinkableTextView aLinkableTextView, String tag) {
        this.view = aLinkableTextView;
        this.text = tag;
    }

    @Override
    public void onClick(View widget) {
        if (view.linkListener != null) {
            view.linkListener.onNameClick(text, CraveApplication.getCurrentUser().getUserId());
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setFakeBoldText(true);
        ds.setColor(Color.BLACK);
    }
}
