package syvivel.labs.crave.customviews.mediaviews;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.khittv.khittv.R;

class YouTubeEqualizerClickListener implements View.OnClickListener {

    final CardsYouTubeVideoMedia media;

    YouTubeEqualizerClickListener(CardsYouTubeVideoMedia media) {

        this.media = media;

    }

    @Override
    public void onClick(View v) {

        // If the player is muted, then unmute it and show the off graphic, otherwise mute it and
        // show the on graphic
        if (media.player.isMuted()) {
            media.player.setMuted(false);
            media.equalizeAnimation.setBackground(media.getResources().getDrawable(R.drawable
                    .equalizer_animation_off));
        } else {
            media.player.setMuted(true);
            media.equalizeAnimation.setBackground(media.getResources().getDrawable(R.drawable
                    .equalizer_animation_on));
        }

        // Start the animation
        ((AnimationDrawable) media.equalizeAnimation.getBackground()).start();

    }

}
