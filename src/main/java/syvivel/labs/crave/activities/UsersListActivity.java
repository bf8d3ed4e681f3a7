/*
 * Screen that hosts a UsersListFragment for one kind of user list and titles it by list type.
 * createIntent packs "meta", "list_type" and an optional "filter" into the intent extras. onCreate
 * reads them back with empty-string defaults, sets the title from the list type and places the
 * fragment in usersListFrame.
 */
package syvivel.labs.crave.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.khittv.khittv.R;

import syvivel.labs.crave.fragments.UsersListFragment;
import syvivel.labs.crave.fragments.UsersListFragment.ListType;

public class UsersListActivity extends CraveActivity {

	private ListType listType;


	/**
	 * Returns null when meta is empty. A null filter is left out, and onCreate then reads it as
	 * the empty string.
	 */
	public static Intent createIntent(Context context, String meta, ListType listType, String filter) {
		if (!TextUtils.isEmpty(meta)) {
			Intent intent = new Intent(context, UsersListActivity.class);
			intent.putExtra("meta", meta);
			intent.putExtra("list_type", listType);
			if(filter != null){
				intent.putExtra("filter", filter);
			}

			return intent;
		}
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_users_list);

		setupLayout();

		ListType type = (ListType) getIntent().getSerializableExtra("list_type");
		// Rebuilds the value from its ordinal, so listType is an element of this enum's values().
		listType = ListType.values()[type.ordinal()];
		String meta = getIntent().getExtras().getString("meta", "");
		String filter = getIntent().getExtras().getString("filter", "");

		// Must run after listType is assigned, because the title switch reads that field.
		showRestoreComplete();

		ImageView btnBack = (ImageView) findViewById(R.id.btnCancel);
		btnBack.setOnClickListener(new UsersListBackClickListener(this));

		UsersListFragment fragment = UsersListFragment.newInstance(listType, meta, filter);
		// When newInstance returns null, the frame stays empty and only the title and back button
		// appear.
		if (fragment != null) {
			getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.usersListFrame, fragment)
				.commit();
		}
	}


	private void setupLayout()
	{
		applyStatusBarColor();
	}

	private void showRestoreComplete()
	{
		TextView txtTitle = (TextView) findViewById(R.id.txtTitle);

		switch (listType)
		{
			case FOLLOWING:
				txtTitle.setText(getString(R.string.userlist_title_following));
				break;
			case FOLLOWERS:
				txtTitle.setText(getString(R.string.userlist_title_followers));
				break;
			case COMMENTERS:
				txtTitle.setText(getString(R.string.userlist_title_commenters));
				break;
			case REPOSTERS:
				txtTitle.setText(getString(R.string.userlist_title_reposters));
				break;
			case LIKERS:
				txtTitle.setText(getString(R.string.userlist_title_likers));
				break;
			case VOTERS:
				txtTitle.setText(getString(R.string.userlist_title_voters));
				break;
			case BLOCKED:
				txtTitle.setText(R.string.blocked_title);
				break;
			case ANSWERS:
				txtTitle.setText(R.string.userlist_title_responders);
				break;

            // Any list type without a case above gets an empty title.
            default:
                txtTitle.setText("");
                break;
		}
	}

	//--------------------------------
	// CraveActivity
	//--------------------------------
	@Override
	protected String getTagName() {
		return "UsersListActivity";
	}
}
