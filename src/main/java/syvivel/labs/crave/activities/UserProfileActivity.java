package syvivel.labs.crave.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.khittv.khittv.R;

import syvivel.labs.crave.fragments.UserProfileFragment;

/**
 * Hosts the profile portion of an UserProfile fragment.
 */
public class UserProfileActivity extends CraveStreamActivity {

    /**
     * Obtain an {@link Intent} that will start an {@link UserProfileActivity} configured
     * to show a profile belonging to a given user.
     * 其他用户的个人资料
     *
     * @param context  a valid context for creating the intent
     * @param username the username for whom a profile should be shown.
     * @return a seeded intent or null if one couldn't be created
     */
    public static Intent createProfileIntent(Context context, String username, String fullname, String pictureurl) {
        if (!TextUtils.isEmpty(username)) {
            Intent intent = new Intent(context, UserProfileActivity.class);
            intent.putExtra("self", false);
            intent.putExtra("username", username);
            if (!TextUtils.isEmpty(fullname)) {
                intent.putExtra("fullName", fullname);
            }
            if (!TextUtils.isEmpty(pictureurl)) {
                intent.putExtra("pictureUrl", pictureurl);
            }
            return intent;
        }

        return null;
    }

    /**
     * Obtain an {@link Intent} that will start an {@link UserProfileActivity}
     * configured to show the current user's own profile.
     *
     * @param context a valid context for creating the intent
     * @return a seeded intent
     */
    public static Intent createSelfIntent(Context context) {
        final Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra("self", true);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UserProfileFragment fragment;
        if (getIntent().getBooleanExtra("self", true)) {
            fragment = UserProfileFragment.newSelfInstance();
        } else {
            String fullname = getIntent().getStringExtra("fullName");
            String username = getIntent().getStringExtra("username");
            String pictureurl = getIntent().getStringExtra("pictureUrl");
            boolean ispremium = getIntent().getBooleanExtra("premium", false);

            fragment = UserProfileFragment.newInstance(username, fullname, pictureurl);
        }

        setContentView(R.layout.activity_user_profile);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLayout, fragment)
                .commit();
    }
}
