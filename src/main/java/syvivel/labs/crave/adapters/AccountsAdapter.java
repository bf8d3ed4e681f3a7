/*
 * Feeds a list of share items into a list view. It picks one of five row layouts from each item's
 * type code and binds header text, account name, picture and an active checkbox. The adapter keeps
 * the caller's list by reference and one edit-mode flag; toggleEditMode and selectAll change state
 * and then call notifyDataSetChanged so visible rows are rebound. Row clicks go to small listener
 * objects that call back into the MembersView listener. Checkbox clicks write the active flag
 * straight onto the item's account, and the query methods scan the same list to pull out accounts
 * by type.
 */
package syvivel.labs.crave.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.khittv.khittv.R;
import com.rey.material.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.customviews.SocialAccountImageView;
import syvivel.labs.crave.entities.PlatformAccount;
import syvivel.labs.crave.entities.ShareItem;
import syvivel.labs.crave.entities.SocialAccount;
import syvivel.labs.crave.view.MembersView;

public class AccountsAdapter extends ArrayAdapter<ShareItem> {

	/**
	 * Held by reference, not copied; getCount and every bind method read it directly, so the
	 * caller's edits show once the list is rebound.
	 */
	private List<ShareItem> accounts;
	private Context context;
	/**
	 * Controls whether account and local rows show their checkboxes; it starts false, so
	 * checkboxes begin hidden.
	 */
	private boolean editMode = false;
	private final com.squareup.picasso.Transformation imageOptions;
	private com.squareup.picasso.Picasso imageLoader;
	/**
	 * Package-private so the click listener classes in this package can reach it; the ones that
	 * call it check it for null first.
	 */
	MembersView listener;

	public AccountsAdapter(Context context, MembersView listener, List<ShareItem> accounts) {
		// Resource id 0 because getView inflates its own layout for each type; the row count comes
		// from the accounts list through getCount.
		super(context, 0);
		this.accounts = accounts;
		this.context = context;
		this.listener = listener;
		imageOptions = new com.makeramen.roundedimageview.RoundedTransformationBuilder()
				.borderColor(this.context.getResources().getColor(R.color.user_profile_image_stroke_color))
				.borderWidth(this.context.getResources().getDimension(R.dimen.user_profile_image_stroke_width))
				.cornerRadius(this.context.getResources().getDimension(R.dimen.cards_header_thumbnail_size))
				.oval(false)
				.build();

		imageLoader = com.squareup.picasso.Picasso.with(context);
	}

	@Override
	public int getItemViewType(int position) {
		// Codes 1 to 5 map to themselves; any other code falls back to 1, so an item with an
		// unknown code is drawn as a header row.
		int type = 1;
		switch (accounts.get(position).getType()) {
			case 1:
				type = 1;
				break;
			case 2:
				type = 2;
				break;
			case 3:
				type = 3;
				break;
			case 4:
				type = 4;
				break;
			case 5:
				type = 5;
				break;
		}

		return type;
	}

	@Override
	public int getViewTypeCount() {
		// The list view expects every view type to be below this count, so six slots cover the
		// returned codes 1 to 5; slot 0 is never returned.
		return 6;
	}

	@Override
	public int getCount() {
		return accounts.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		int type = getItemViewType(position);

		// Inflation happens only for a fresh row; a recycled convertView is reused as it is, which
		// relies on the list view handing back a view of the same type.
		if (convertView == null) {

			LayoutInflater mInflater = LayoutInflater.from(context);

			switch (type) {
				case 1:
					convertView = mInflater.inflate(R.layout.accounts_list_header_row, null);
					break;
				case 2:
					convertView = mInflater.inflate(R.layout.accounts_list_item_row, null);
					break;
				case 3:
					// Add rows and action rows share one layout and differ only in the click
					// listener bound below.
					convertView = mInflater.inflate(R.layout.accounts_list_add_row, null);
					break;
				case 4:
					convertView = mInflater.inflate(R.layout.accounts_list_add_row, null);
					break;
				case 5:
					convertView = mInflater.inflate(R.layout.accounts_list_local_item_row, null);
					break;
				default:
					break;
			}
		}

		// Binding runs on both fresh and recycled rows, so each bind method has to reset every
		// view state and listener it touches.
		switch (type) {
			case 1:
				bindHeaderRow(convertView, position);
				break;
			case 2:
				bindAccountRow(convertView, position);
				break;
			case 3:
				bindAddRow(convertView, position);
				break;
			case 4:
				bindActionRow(convertView, position);
				break;
			case 5:
				bindLocalRow(convertView, position);
				break;
			default:
				break;
		}

		return convertView;
	}

	private void bindHeaderRow(View convertView, int position) {

		final ShareItem item = accounts.get(position);

		View blankSpace = convertView.findViewById(R.id.blankSpace);

		// Headers at positions 0 and 1 get no leading gap; a header at position 4, for example,
		// shows the spacer to separate it from the rows above.
		if (position > 1) {
			blankSpace.setVisibility(View.VISIBLE);
		} else {
			blankSpace.setVisibility(View.GONE);
		}

		TextView label = (TextView) convertView.findViewById(R.id.headerText);
		label.setText(item.getSubtitle());

		// Clears any click listener left over from a recycled row.
		convertView.setOnClickListener(null);
	}

	private void bindAccountRow(View convertView, int position) {

		final ShareItem item = accounts.get(position);

		TextView label = (TextView) convertView.findViewById(R.id.accountName);
		final CheckBox cb = (CheckBox) convertView.findViewById(R.id.activeCheckBox);

		// The checkbox is shown inverted: an active account is unchecked and an inactive one is
		// checked; CheckBoxListener applies the same inversion on click.
		if (item.getDistributor().isActive()) {
			cb.setChecked(false);
		}
		else {
			cb.setChecked(true);
		}

		// A new listener is attached on each bind so a recycled checkbox writes to the item now at
		// this position.
		cb.setOnClickListener(new CheckBoxListener(this, cb, item));

		if(editMode) {
			cb.setVisibility(View.VISIBLE);
		} else {
			cb.setVisibility(View.GONE);
		}

		RelativeLayout r = (RelativeLayout) convertView.findViewById(R.id.reconnectError);
		// When the last validity check passed, the error banner hides and row clicks are cleared;
		// otherwise the banner shows and tapping the row asks the listener for the unlinked
		// prompt.
		if (item.getDistributor().isLastValidCheck()) {
			r.setVisibility(View.GONE);
			convertView.setOnClickListener(null);
		}
		else {
			r.setVisibility(View.VISIBLE);

			convertView.setOnClickListener(new ReconnectClickListener(this, item));
		}

		label.setText(item.getDistributor().getDisplayName());

		SocialAccountImageView imageView =
				(SocialAccountImageView) convertView.findViewById(R.id.accountImage);
		imageView.setAccountImageUrl(item.getDistributor().getPicture());
		imageView.setType(item.getDistributor().getMemberType());
	}

	private void bindLocalRow(View convertView, int position) {

		final ShareItem item = accounts.get(position);
		// Type 5 items must hold a PlatformAccount; any other account class here throws
		// ClassCastException.
		final PlatformAccount account = (PlatformAccount) item.getDistributor();

		TextView label = (TextView) convertView.findViewById(R.id.accountName);
		final CheckBox cb = (CheckBox) convertView.findViewById(R.id.activeCheckBox);

		if (account.isActive()) {
			cb.setChecked(false);
		}
		else {
			cb.setChecked(true);
		}

		cb.setOnClickListener(new LocalCheckBoxListener(this, cb, item));

		if(editMode) {
			cb.setVisibility(View.VISIBLE);
		} else {
			cb.setVisibility(View.GONE);
		}

		label.setText(account.getDisplayName());

		ImageView imageView = (ImageView) convertView.findViewById(R.id.accountImage);
		// Local accounts use a bundled icon resource rather than a picture URL.
		imageView.setImageResource(account.getIconRes());
	}

	private void bindAddRow(View convertView, int position) {

		final ShareItem item = accounts.get(position);

		convertView.setOnClickListener(new AccountSelectListener(this, item));
	}

	private void bindActionRow(View convertView, int position) {

		final ShareItem item = accounts.get(position);

		convertView.setOnClickListener(new ActionClickListener(this, item));
	}

	public boolean toggleEditMode() {

		if(editMode) {
			editMode = false;
		}
		else {
			editMode = true;
		}

		// Rebinding the visible rows is what makes checkbox visibility follow the new mode.
		notifyDataSetChanged();

		return editMode;
	}

	public List<SocialAccount> getSelectedAccounts() {
		List<SocialAccount> selected = new ArrayList<>();
		for (int i = 0; i < accounts.size(); i ++) {
			ShareItem item = accounts.get(i);
			// Collects the account of every type-2 item whatever its active flag; an empty list
			// gives an empty result.
			if (item.getType() == 2) {
				selected.add(item.getDistributor());
			}
		}

		return selected;
	}

	public List<SocialAccount> getLocalAccounts() {
		List<SocialAccount> selected = new ArrayList<>();
		for (int i = 0; i < accounts.size(); i ++) {
			ShareItem item = accounts.get(i);
			// Same scan as getSelectedAccounts, but for type-5 local rows.
			if (item.getType() == 5) {
				selected.add(item.getDistributor());
			}
		}

		return selected;
	}

	public void selectAll() {
		for (int i = 0; i < accounts.size(); i++) {
			ShareItem item = accounts.get(i);
			if (item.getType() == 2 || item.getType() == 5) {
				// Active true means the checkbox is drawn unchecked on the next bind.
				item.getDistributor().setActive(true);
			}
		}

		notifyDataSetChanged();
	}
}
