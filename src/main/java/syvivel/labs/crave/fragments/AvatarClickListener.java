/*
 * Click handler for the profile avatar that opens ImageViewActivity on the fragment's picture URL,
 * reading the URL at click time.
 */
package syvivel.labs.crave.fragments;

import android.text.TextUtils;
import android.view.View;

import syvivel.labs.crave.activities.ImageViewActivity;

class AvatarClickListener implements View.OnClickListener {
    final UserProfileFragment fragment;

    AvatarClickListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A null or empty URL means there is no picture, so the click does nothing.
        if (!TextUtils.isEmpty(fragment.pictureUrl)) {
            fragment.startActivity(ImageViewActivity.createIntent(fragment.rootView.getContext(), fragment.pictureUrl));
        }
    }
}
