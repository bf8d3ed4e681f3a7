/*
 * Waits for a size report from ViewSizeUtils, then places the YouTube fragment's media container
 * below the chat top bar, brings the container to the front and starts the video load.
 */
package syvivel.labs.crave.fragments.content;

import android.widget.RelativeLayout;

import com.khittv.khittv.R;
import syvivel.labs.crave.gif.ViewSizeUtils;

class ChatLayoutListener implements ViewSizeUtils.SizeListener {
    final YouTubeMediaFragment fragment;

    ChatLayoutListener(YouTubeMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSized(int width, int height) {
        // The listener does nothing if the fragment is no longer valid when the size arrives. In
        // that case loadVideo is never called from here.
        if (fragment.isValid()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fragment.getMediaContainer().getLayoutParams();
            // The cast requires the media container to sit inside a RelativeLayout.
            params.addRule(RelativeLayout.BELOW, R.id.app_chat_fragment_layout_top);
            fragment.getMediaContainer().setLayoutParams(params);
            fragment.getMediaContainer().invalidate();
            fragment.getMediaContainer().bringToFront();

            fragment.loadVideo();
        }
    }
}
