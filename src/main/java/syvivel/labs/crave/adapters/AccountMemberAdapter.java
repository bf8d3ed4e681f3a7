/*
 * Lists social accounts, each row showing a name, an image and a checkbox for the account's active
 * flag. Each time a row is bound, it gets a new AccountCheckListener, which writes the box's state
 * back onto that row's SocialAccount. After editing, a caller reads the choices from the same list
 * through getMembers.
 */
package syvivel.labs.crave.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.khittv.khittv.R;
import com.rey.material.widget.CheckBox;

import java.util.List;

import syvivel.labs.crave.customviews.SocialAccountImageView;
import syvivel.labs.crave.entities.SocialAccount;

public class AccountMemberAdapter extends ArrayAdapter<SocialAccount> {
    private List<SocialAccount> members;
    private Context context;


    /**
     * Counts come from the supplied list rather than ArrayAdapter's own storage, which the 0
     * passed to super leaves empty.
     */
    @Override
    public int getCount() {
        return members.size();
    }

    public AccountMemberAdapter(Context context, List<SocialAccount> members) {
        super(context, 0);
        this.members = members;
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final SocialAccount member = members.get(position);
        final TextView nameText;
        final CheckBox checkBox;

        // Rows are recycled, so every view below is rebound on each call; only inflation is
        // skipped.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.account_member_list_item_row, null);
        }

        nameText = (TextView) convertView.findViewById(R.id.accountName);
        checkBox = (CheckBox) convertView.findViewById(R.id.activeCheckBox);

        // Set before the listener is attached, so this programmatic change is not reported as a
        // user click.
        checkBox.setChecked(member.isActive());

        nameText.setText(member.getDisplayName());

        // A fresh listener per bind matters, because a recycled row would otherwise toggle the
        // member it first showed.
        checkBox.setOnClickListener(new AccountCheckListener(this, checkBox, member));

        SocialAccountImageView accountImage = (SocialAccountImageView) convertView.findViewById(R.id.accountImage);
        accountImage.setAccountImageUrl(member.getPicture());
        accountImage.setType(member.getMemberType());

        return convertView;
    }

    /**
     * Returns the same list the adapter edits, so the active flags reflect every checkbox click
     * made so far.
     */
    public List<SocialAccount> getMembers() {
        return members;
    }
}
