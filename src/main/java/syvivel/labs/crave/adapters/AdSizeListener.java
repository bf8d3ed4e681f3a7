/*
 * Resizes a native ad's media view to keep the cover image's aspect ratio once the available width
 * is known.
 */
package syvivel.labs.crave.adapters;

import android.widget.RelativeLayout;

import syvivel.labs.crave.adapters.media.AdViewHolder;
import syvivel.labs.crave.gif.ViewSizeUtils;

class AdSizeListener implements ViewSizeUtils.SizeListener {
    final PostStreamAdapter owner;
    final com.facebook.ads.NativeAd ad;
    final AdViewHolder holder;

    AdSizeListener(PostStreamAdapter owner, com.facebook.ads.NativeAd ad, AdViewHolder holder) {
        this.owner = owner;
        this.ad = ad;
        this.holder = holder;
    }

    @Override
    public void onSized(int width, int height) {
        // The measured height argument is ignored; height is derived from width. Example: a
        // 1200x628 cover gives a ratio of about 0.5233, so a width of 1080 yields 565 pixels after
        // truncation.
        final int adWidth = this.ad.getAdCoverImage().getWidth();
        final int adHeight = this.ad.getAdCoverImage().getHeight();
        final double adRatio = (double) adHeight / adWidth;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.media.getLayoutParams();
        params.height = (int)(adRatio * width);
        holder.media.setLayoutParams(params);
        // Requesting layout makes the new height take effect on the next pass.
        holder.media.requestLayout();
    }
}
