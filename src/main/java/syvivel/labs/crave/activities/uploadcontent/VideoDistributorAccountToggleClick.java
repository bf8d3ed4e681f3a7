/*
 * Reacts to the premium checkbox on VideoDistributorActivity. When it is checked, the add button
 * is greyed out and disabled. When it is unchecked, the button is re-enabled with its normal
 * colour. The adapter's lock always follows the checkbox state.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

import com.khittv.khittv.R;

class VideoDistributorAccountToggleClick implements View.OnClickListener {

    final VideoDistributorActivity activity;

    VideoDistributorAccountToggleClick(VideoDistributorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if (activity.premiumCheckBox.isChecked()) {
            activity.addButton.setTextColor(activity.getResources().getColor(R.color.accounts_text_color_disabled));
            activity.addButton.setEnabled(false);
        } else {
            activity.addButton.setTextColor(activity.getResources().getColor(R.color.image_distributor_add_remove_color));
            activity.addButton.setEnabled(true);
        }

        // This runs in both branches, so the adapter stays locked exactly while the checkbox is
        // checked. For example, checked gives setLocked(true).
        activity.adapter.setLocked(activity.premiumCheckBox.isChecked());
    }
}
