/*
 * Fills a list of social accounts that the user can select, backed by the List given to the
 * constructor. Selection lives on each SocialAccount's enabled flag. getView first sets that flag
 * from the DistributorPresenter, then forces it off when the account's last validity check failed
 * or while the adapter is locked, and the getSelected methods later read the same flag. Accounts
 * that are refreshing are treated as PlatformAccount: they show a bundled icon and are returned in
 * a separate list. An odd-sized list is padded with an invisible filler account, recognised by its
 * display name.
 */
package syvivel.labs.crave.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.khittv.khittv.R;

import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.customviews.SocialAccountImageView;
import syvivel.labs.crave.entities.PlatformAccount;
import syvivel.labs.crave.entities.SocialAccount;
import syvivel.labs.crave.gif.DialogUtils;
import syvivel.labs.crave.presenter.DistributorPresenter;

public class SocialAccountAdapter extends ArrayAdapter<SocialAccount> {

        private final com.squareup.picasso.Transformation imageOptions;
        /**
         * Display name that marks the filler account; real accounts are compared against it with
         * equals.
         */
        private final String mockTag = "mock_account_";
        private com.squareup.picasso.Picasso imageLoader;
        private List<SocialAccount> accounts;
        Context context;
        /**
         * When true, every real account is drawn disabled; changed only through setLocked.
         */
        boolean locked;
        DistributorPresenter accountListener;

        public SocialAccountAdapter(Context context, DistributorPresenter accountListener, List<SocialAccount> socialMediaAccounts) {
            // Resource 0 is passed because getView inflates its own layout, and getCount reads
            // accounts, so ArrayAdapter's own storage stays empty.
            super(context, 0);
            this.accounts = socialMediaAccounts;
            this.context = context;
            this.accountListener = accountListener;

            // Pads odd counts to an even number: 3 accounts gain a filler and become 4, while an
            // empty list stays empty. The filler is added to the caller's list itself.
            if (accounts.size() > 0 && accounts.size() % 2 != 0) {
                SocialAccount mockAccount = new SocialAccount();
                mockAccount.setPicture((String) null);
                mockAccount.setDisplayName(mockTag);
                mockAccount.setEnabled(false);
                accounts.add(mockAccount);

            }

            this.imageOptions = new com.makeramen.roundedimageview.RoundedTransformationBuilder().borderColor(context.getResources().getColor(R.color.user_profile_image_stroke_color)).borderWidth(context.getResources().getDimension(R.dimen.user_profile_image_stroke_width)).cornerRadius(context.getResources().getDimension(R.dimen.cards_header_thumbnail_size)).oval(false).build();

            imageLoader = com.squareup.picasso.Picasso.with(context);
        }

        @Override
        public int getCount() {
            return accounts.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SocialAccount account = accounts.get(position);
            // The enabled flag is reset from the presenter on every draw, so the overrides below
            // last only until the next getView call.
            if (accountListener != null) {
                account.setEnabled(accountListener.isSelected(account));
            }

            // Rows are reused through convertView, and both branches below set every visibility,
            // so a reused filler row becomes visible again when it shows a real account.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.distributor_accounts_list_item_row, null);
            }
            SocialAccountImageView imageView = (SocialAccountImageView) convertView.findViewById(R.id.accountImage);
            TextView accountName = (TextView) convertView.findViewById(R.id.accountName);
            TextView reconnectText = (TextView) convertView.findViewById(R.id.reconnectText);

            if (account.getDisplayName().equals(mockTag))
            {
                imageView.setVisibility(View.INVISIBLE);
                accountName.setVisibility(View.INVISIBLE);
                reconnectText.setVisibility(View.GONE);
                // Removing the click listener keeps a reused row from acting for the account it
                // showed before.
                convertView.setOnClickListener(null);
            }
            else
            {
                imageView.setVisibility(View.VISIBLE);
                accountName.setVisibility(View.VISIBLE);

                if (account.isLastValidCheck())
                {
                    reconnectText.setVisibility(View.GONE);
                    account.setEnabled(account.isEnabled());

                }
                else
                {
                    // A failed last validity check shows the reconnect text and disables the
                    // account, whatever the presenter has selected.
                    reconnectText.setVisibility(View.VISIBLE);
                    account.setEnabled(false);
                }

                accountName.setText(account.getDisplayName());

                if (account.isRefreshing()) {
                    // Refreshing accounts are cast to PlatformAccount, so any account whose
                    // isRefreshing is true must be of that subtype.
                    imageView.setAccountImageResource(((PlatformAccount) account).getIconRes());
                    imageView.setType("local");
                } else {
                    imageView.setAccountImageUrl(account.getPicture());
                    imageView.setType(account.getMemberType());
                }

                // The lock is applied after the other rules, so it overrides both the presenter's
                // selection and the validity check.
                if (locked) {
                    account.setEnabled(false);
                }

                if (account.isEnabled()) {
                    accountName.setTextColor(context.getResources().getColor(R.color.accounts_text_color));
                } else {
                    accountName.setTextColor(context.getResources().getColor(R.color.accounts_text_color_disabled));
                }

                imageView.setSelected(account.isEnabled());
                // A new listener is built on every bind and carries this row's account and image
                // view.
                convertView.setOnClickListener(new AccountClickListener(this, account, imageView));
            }
            return convertView;
        }

        public List<SocialAccount> getSelectedAccounts() {
            List<SocialAccount> selectedAccounts = new ArrayList<>();
            for (int ix = 0; ix < accounts.size(); ix++) {
                SocialAccount account = accounts.get(ix);
                // The filler is excluded by name because getView can set its enabled flag from the
                // presenter before it recognises the filler. Refreshing accounts are left out here
                // and returned by getSelectedLocalAccounts, so the two lists never overlap.
                if (account.isEnabled() && !account.isRefreshing() &&  !mockTag.equals(account.getDisplayName())) {
                    selectedAccounts.add(account);
                }
            }
            return selectedAccounts;
        }

        public List<PlatformAccount> getSelectedLocalAccounts() {
            List<PlatformAccount> localAccounts = new ArrayList<>();
            for (int ix = 0; ix < accounts.size(); ix++) {
                SocialAccount account = accounts.get(ix);
                if (account.isEnabled() && account.isRefreshing() && !mockTag.equals(account.getDisplayName())) {
                    localAccounts.add((PlatformAccount) account);
                }
            }
            return localAccounts;
        }

        // Lets AccountClickListener open the private dialog.
        static void accessShowLocalAccountDialog(SocialAccountAdapter adapter, String networkName) {
            adapter.showLocalAccountDialog(networkName);
        }

        /**
         * The title and message resources serve as format strings, with the network name as the
         * argument of each.
         */
        private void showLocalAccountDialog(String networkName) {
            String title = context.getString(R.string.account_management_adding_local_title);
            String msg = context.getString(R.string.account_management_adding_local_message);
            String okText = context.getString(R.string.error_ok);
            DialogUtils.showDialog(context, String.format(title, networkName), String.format(msg, networkName), okText, null);
        }

        /**
         * Redraws so that getView applies the lock to every row; after unlocking, the presenter's
         * selection returns on the next draw.
         */
        public void setLocked(boolean lock) {
            locked = lock;
            notifyDataSetChanged();
        }

    }
