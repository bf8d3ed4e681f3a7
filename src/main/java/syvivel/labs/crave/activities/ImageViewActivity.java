/*
 * Shows a single image URL full screen by placing an ImageViewFragment in the frame layout. The
 * fragment's close event is routed to an ImageViewCloseCallback for this activity.
 */
package syvivel.labs.crave.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.khittv.khittv.R;

import syvivel.labs.crave.fragments.ImageViewFragment;

/**
 * Shows one image full screen.
 */
public class ImageViewActivity extends CraveActivity {

    public static Intent createIntent(Context context, String imageUrl) {
        Intent intent = new Intent(context, ImageViewActivity.class);
        intent.putExtra("url", imageUrl);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        ImageViewFragment fragment = ImageViewFragment.newInstanceWithImage(getIntent().getStringExtra("url"));
        fragment.setListener(new ImageViewCloseCallback(this));
        // replace is used rather than add, so the frame holds only this fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment).commit();
    }
}
