/*
 * Click handler that asks the footer's listener, fetched again on each click, to open comments;
 * with no listener the click does nothing.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class CardFooterClickListener implements View.OnClickListener {
    final CardMediaFooterView footerView;

    CardFooterClickListener(CardMediaFooterView footerView) {
        super();
        this.footerView = footerView;
    }

    public void onClick(View v) {
        if(footerView.getListener() != null) footerView.getListener().onCommentRequested();
    }
}
