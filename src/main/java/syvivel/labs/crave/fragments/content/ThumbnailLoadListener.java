/*
 * Listens to the corner animation started by enterSubStateOne. At the start it raises the media
 * container and shows the thumbnail view. At the end it loads the link's default thumbnail with
 * Picasso, fitted and center-cropped to the view, showing the no-picture placeholder while loading
 * and on failure.
 */
package syvivel.labs.crave.fragments.content;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.view.View;

import com.khittv.khittv.R;
import com.squareup.picasso.Picasso;

class ThumbnailLoadListener implements Animator.AnimatorListener {
    final LinkMediaFragment fragment;

    ThumbnailLoadListener(LinkMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        fragment.bringContainerToFront();
        fragment.thumbnailView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // fit() waits until the thumbnail view has a measured size, which it has by now because
        // the view was made visible at the animation start.
        Picasso.with(fragment.getContext())
                .load(fragment.mediaInfo.getDefaultThumbnail())
                .centerCrop()
                .fit()
                .config(Bitmap.Config.ARGB_8888)
                .placeholder(R.drawable.link_without_pic_placeholder)
                .error(R.drawable.link_without_pic_placeholder)
                .noFade().into(fragment.thumbnailView, new ThumbnailLoadCallback(this));
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
