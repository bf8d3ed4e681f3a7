/*
 * Opens the link attached to a page item when its view is clicked. The PageAdapter supplies the
 * activity that starts the resulting intent.
 */
package syvivel.labs.crave.activities;

import android.view.View;

import syvivel.labs.crave.entities.Page;
import syvivel.labs.crave.gif.Helpers;

class PageLinkClickListener implements View.OnClickListener{

    final PagesActivity.PageAdapter holder;
    final Page item;

    PageLinkClickListener(PagesActivity.PageAdapter holder, Page item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // A null or empty link makes the click do nothing.
        if (item.getLink() != null && !"".equals(item.getLink())) {
            // Link type 1 opens the link in WebViewActivity, and type 2 treats it as an email
            // target. Any other type is ignored.
            switch (item.getLinkType()) {
                case 1:
                    holder.activity.startActivity(WebViewActivity.createIntent(holder.activity, item.getLink()));
                    break;
                case 2:
                    holder.activity.startActivity(Helpers.createEmailIntent(item.getLink()));
                    break;
            }
        }
    }
}
