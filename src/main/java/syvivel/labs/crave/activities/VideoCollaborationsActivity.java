/*
 * Shows the collaborations list for one piece of content by placing a CollaborationsFragment built
 * from the content id in its intent; the back button closes the activity.
 */
package syvivel.labs.crave.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.khittv.khittv.R;

import syvivel.labs.crave.fragments.CollaborationsFragment;

public class VideoCollaborationsActivity extends CraveStreamActivity {

    public static Intent createIntent(Context c, String contentId) {
        Intent i = new Intent(c, VideoCollaborationsActivity.class);
        i.putExtra("contentId", contentId);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStatusBarColor();
        setContentView(R.layout.activity_video_collaborations);

        Intent i = getIntent();
        String contentId = i.getStringExtra("contentId");

        // replace, rather than add, keeps only one list fragment in the frame.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLayout, CollaborationsFragment.newInstance(contentId))
                .commit();

        ImageView backButton = (ImageView) findViewById(R.id.btnBack);
        backButton.setOnClickListener(v -> finish());
    }

}
