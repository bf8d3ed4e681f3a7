/*
 * Drives a broadcaster fragment from LiveCounter ticks: counts below 4 turn the text green, and a
 * count of zero or less resets the counter, hides its layout and notifies the fragment.
 */
package syvivel.labs.crave.fragments.chat;

import android.view.View;

import com.khittv.khittv.R;

import syvivel.labs.crave.customviews.LiveCounter;

class LiveCounterListener implements LiveCounter.CountListener {
    final LiveBroadcasterChatFragment broadcaster;

    LiveCounterListener(LiveBroadcasterChatFragment broadcasterFragment) {
        broadcaster = broadcasterFragment;
    }

    @Override
    public void onCount(int count) {
        // Both checks run on every tick, so a count of 0 also sets green before finishing.
        if (count < 4) {
            broadcaster.liveCounter.setTextColor(broadcaster.getResources().getColor(R.color.live_counter_green));
        }
        if (count <= 0) {
            broadcaster.liveCounter.resetCounter();
            broadcaster.counterLayout.setVisibility(View.GONE);
            broadcaster.onCountdownFinished();
        }
    }
}
