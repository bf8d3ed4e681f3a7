/*
 * Handles the trim button by reading the post title, description, notif, exclusive and premium
 * extras from the activity's intent. It then submits the trim with them. When the trim presenter
 * reports a pending trim for the current views and video length, a warning dialog comes first. The
 * submit then runs only from the dialog's positive button.
 */
package syvivel.labs.crave.activities;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.khittv.khittv.R;

class TrimClickListener implements View.OnClickListener {
    final VideoTrimmingActivity activity;

    TrimClickListener(VideoTrimmingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String postTitle = activity.getIntent().getStringExtra("post_title");
        String postDesc = activity.getIntent().getStringExtra("post_desc");
        // Missing boolean extras default to false; missing string extras come back null and are
        // passed on as null.
        boolean vip = activity.getIntent().getBooleanExtra("exclusive", false);
        boolean premium = activity.getIntent().getBooleanExtra("premium", false);
        String notif = activity.getIntent().getStringExtra("notif");

        // MaterialDialog to show warning message
        if (activity.trimPresenter.isTrimPending(activity.trimmerViews, activity.videoLength)) {
            // The values read above are handed to TrimWarningDialogCallback, so the deferred
            // submit gets the same arguments as the direct call below.
            new MaterialDialog.Builder(activity)
                    .title(activity.getString(R.string.video_distributor_trim_warning_title))
                    .content(activity.getString(R.string.video_distributor_trim_warning_message))
                    .positiveText(R.string.error_ok)
                    .negativeText(R.string.cancel_button)
                    .positiveColor(activity.getResources().getColor(R.color.feed_pager_tab_background))
                    .callback(new TrimWarningDialogCallback(this, postTitle, postDesc, notif, vip, premium))
                    .build().show();

        }
        else {
            activity.submitTrim(postTitle, postDesc, notif, vip, premium);
        }
    }
}
