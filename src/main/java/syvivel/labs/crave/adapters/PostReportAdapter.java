/*
 * Lays out accounts for a post report as a grid-style list whose size is kept even. The
 * constructor pads an odd-length list with a placeholder whose display name is the mock tag.
 * getView hides that placeholder's content, and shows a separator only on the last two rows.
 */
package syvivel.labs.crave.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.khittv.khittv.R;

import java.util.List;

import syvivel.labs.crave.customviews.SocialAccountImageView;
import syvivel.labs.crave.entities.PlatformAccount;
import syvivel.labs.crave.entities.SocialAccount;

public class PostReportAdapter extends ArrayAdapter<SocialAccount> {
    private final String mockAccountTag = "mock_account_";
    private List<SocialAccount> accounts;
    private Context context;

    public PostReportAdapter(Context context, List<SocialAccount> accounts) {
        super(context, 0);
        // The list is kept by reference, so the padding below is added to the caller's own list.
        this.accounts = accounts;
        this.context = context;
        // pads an odd-sized list with an invisible placeholder entry
        if (this.accounts.size() > 0 && this.accounts.size() % 2 != 0) {
            SocialAccount mockAccount = new SocialAccount();
            mockAccount.setPicture(null);
            mockAccount.setDisplayName(mockAccountTag);
            mockAccount.setEnabled(false);
            this.accounts.add(mockAccount);
        }
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SocialAccount account = accounts.get(position);
        SocialAccountImageView accountImage;
        View separator;
        TextView accountName;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.post_report_item_row, null);
        }

        accountImage = (SocialAccountImageView) convertView.findViewById(R.id.accountImage);
        accountName = (TextView) convertView.findViewById(R.id.accountName);
        separator = (View) convertView.findViewById(R.id.separator);

        // Separators show on the last two rows only when there are at least three rows. Six rows
        // light positions 4 and 5, while two rows show none.
        if (position >= accounts.size() - 2 && accounts.size() >= 3) {
            separator.setVisibility(View.VISIBLE);
        } else {
            separator.setVisibility(View.GONE);
        }

        // The placeholder keeps its slot as invisible rather than gone, so the row still occupies
        // its space.
        if (account.getDisplayName().equals(mockAccountTag)) {
            accountImage.setVisibility(View.INVISIBLE);
            accountName.setVisibility(View.INVISIBLE);
        } else {
            accountImage.setVisibility(View.VISIBLE);
            accountName.setVisibility(View.VISIBLE);
            accountName.setText(account.getDisplayName());
            if (account.isRefreshing()) {
                // A refreshing account must be a PlatformAccount, or this cast throws
                // ClassCastException; its icon resource then stands in for the remote picture.
                PlatformAccount refreshingAccount = (PlatformAccount) account;
                accountImage.setAccountImageResource(refreshingAccount.getIconRes());
                accountImage.setType("local");
            } else {
                accountImage.setAccountImageUrl(account.getPicture());
                accountImage.setType(account.getMemberType());
            }
            accountName.setTextColor(context.getResources().getColor(R.color.accounts_text_color));
            accountImage.setSelected(true);
        }



        return convertView;
    }
}
