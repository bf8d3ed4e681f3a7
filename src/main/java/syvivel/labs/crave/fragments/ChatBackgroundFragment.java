/*
 * Shows a slowly rotating background behind the chat screen using two stacked image views. Once
 * the view is created, a queue of six drawables is built. While the fragment is resumed, a
 * runnable posted on the handler every 60 seconds puts the next queued drawable in the hidden view
 * and cross-fades to it over one second. Pausing drops the pending step but keeps the queue, so
 * cycling continues where it stopped.
 */
package syvivel.labs.crave.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.khittv.khittv.R;

import java.util.ArrayList;

public class ChatBackgroundFragment extends BaseFragment {
    private Handler handler;
    ArrayList<Integer> backgrounds;
    ImageView[] images;
    int index;

    public static ChatBackgroundFragment newInstance() {
        return new ChatBackgroundFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_app_chat_background, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        handler = new Handler();
        backgrounds = new ArrayList<>();
        // Three drawables added twice give six steps, so an uninterrupted run ends six minutes
        // after resume.
        for (int i = 0; i < 2; i++) {
            backgrounds.add(R.drawable.onboarding_bg_step01);
            backgrounds.add(R.drawable.onboarding_bg_step02);
            backgrounds.add(R.drawable.onboarding_bg_step03);
        }
        images = new ImageView[2];
        images[0] = ((ImageView) view.findViewById(R.id.image_1));
        images[1] = ((ImageView) view.findViewById(R.id.image_2));
        images[0].setVisibility(View.VISIBLE);
        images[1].setVisibility(View.GONE);
        // images[index] is treated as the front view by each cycle step; the other view starts
        // hidden.
        index = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        scheduleNext();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels every pending step; the queue itself is kept for the next resume.
        handler.removeCallbacksAndMessages(null);
    }

    final void scheduleNext() {
        handler.postDelayed(new BackgroundCycleRunnable(this), 60000);
    }

    final void crossFade(ImageView v1, ImageView v2) {
        v1.animate()
                .alpha(0f)
                .setDuration(1000)
                .setListener(new FadeOutListener(this, v1));
        v2.setVisibility(View.VISIBLE);
        // Reset to transparent so the incoming view fades in from zero rather than appearing at
        // once.
        v2.setAlpha(0f);
        v2.animate()
                .alpha(1f)
                .setDuration(1000)
                .setListener(new FadeInListener(this));
    }
}
