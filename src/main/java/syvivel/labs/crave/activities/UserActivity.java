/*
 * Shows a user's activity stream, either as two tabs or as a single stream. createIntent puts the
 * username in the "username" extra, and onCreate reads it back and closes the screen when it is
 * missing. When the username matches the signed-in user, a pager with a tab strip hosts the "YOU"
 * and "ME" streams. For any other user, the pager and tabs are hidden and one "ME" stream for that
 * user is added to the container.
 */
package syvivel.labs.crave.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.khittv.khittv.R;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.customviews.ClickablePagerSlidingTabStrip;
import syvivel.labs.crave.fragments.ActivityStreamFragment;
import syvivel.labs.crave.fragments.BaseFragment;

public class UserActivity extends CraveActivity {

	private ViewPager viewPager;
	private ClickablePagerSlidingTabStrip tabStrip;

	/**
	 * Returns null for a null or empty username, so callers must check the result before starting
	 * it.
	 */
	public static Intent createIntent(Context context, String username) {
		if (!TextUtils.isEmpty(username)) {
			Intent intent = new Intent(context, UserActivity.class);
			intent.putExtra("username", username);
			return intent;
		}

		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_user_activities);
		String username = getIntent().getStringExtra("username");

		if (TextUtils.isEmpty(username)) {
			finish();
			// The return stops setup, so no views are wired for a screen that is already
			// finishing.
			return;
		}

		findViewById(R.id.btnCancel).setOnClickListener(new UserBackClickListener(this));

		viewPager = (ViewPager)findViewById(R.id.pager);
		tabStrip = (ClickablePagerSlidingTabStrip)findViewById(R.id.tabs);

		// The comparison is case-sensitive, so a username differing only in case gets the
		// single-stream view.
		if (CraveApplication.getCurrentUser().getUsername().equals(username)) {
			viewPager.setAdapter(new UserTabsAdapter(this, getSupportFragmentManager(), username));
			tabStrip.setTextTabColor(getResources().getColor(R.color.master));
			tabStrip.setViewPager(viewPager);
			tabStrip.setOnPageChangeListener(new UserPageChangeListener(this));
		} else {
			viewPager.setVisibility(View.GONE);
			tabStrip.setVisibility(View.GONE);

            ActivityStreamFragment fragment = ActivityStreamFragment.newInstance(ActivityStreamFragment.StreamType.ME, "", username);
            // Marks the fragment visible by hand, since no pager is hosting it to do so.
            fragment.setUserVisibleHint(true);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
		}
	}

	@Override
	protected String getTagName() {
		return "UserActivity";
	}

	//--------------------------------
	// class UserTabsAdapter
	//--------------------------------
	private class UserTabsAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

		/**
		 * Both fragments are built up front in the constructor, and getItem returns these same
		 * instances for positions 0 and 1.
		 */
		private BaseFragment[] fragments = new BaseFragment[2];
		private String[] titles;

		public UserTabsAdapter(Context context, android.support.v4.app.FragmentManager fm, String username) {
			super(fm);
            fragments[0] = ActivityStreamFragment.newInstance(ActivityStreamFragment.StreamType.YOU, "", username);
            fragments[1] = ActivityStreamFragment.newInstance(ActivityStreamFragment.StreamType.ME, "", username);
			// Titles are in the same order as fragments: position 0 is the YOU stream titled by
			// activity_tab_others, and position 1 is the ME stream titled "you".
			titles = new String[] {
				context.getString(R.string.activity_tab_others),
				context.getString(R.string.you)
			};
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public Fragment getItem(int position) {
			return fragments[position];
		}

		@Override
		public int getCount() {
			return fragments.length;
		}
	}

}
