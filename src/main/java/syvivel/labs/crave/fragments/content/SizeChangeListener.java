/*
 * Once the media container has been sized after leaving fullscreen, reapplies its target width and
 * height through shareContent; the reported size is ignored.
 */
package syvivel.labs.crave.fragments.content;

import syvivel.labs.crave.gif.ViewSizeUtils;

class SizeChangeListener implements ViewSizeUtils.SizeListener {
    final VideoMediaFragment fragment;

    SizeChangeListener(VideoMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSized(int width, int height) {
        fragment.shareContent();
    }
}
