/*
 * Lists the user's connected accounts for one content type, links new platform accounts, and
 * switches its header between a normal and an edit mode. The AccountManagementPresenter is built
 * with the content type; it delivers accounts to showMembers and reports link URLs and errors.
 * Each load is paired with showLoadingCover, and the delivery and error callbacks hide it again. A
 * MembersPresenter is also built with this activity, whose LoadingView callbacks
 * showRestoreComplete and showErrorCode2 both return to normal mode. The four header buttons get
 * listeners that receive this activity.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.khittv.khittv.R;

import java.util.List;

import syvivel.labs.crave.activities.CraveActivity;
import syvivel.labs.crave.adapters.AccountsAdapter;
import syvivel.labs.crave.entities.ShareItem;
import syvivel.labs.crave.presenter.AccountManagementPresenter;
import syvivel.labs.crave.presenter.MembersPresenter;
import syvivel.labs.crave.gif.DialogUtils;
import syvivel.labs.crave.view.LoadingView;
import syvivel.labs.crave.view.MembersView;

public class ManageAccountsActivity extends CraveActivity implements LoadingView, MembersView {

    AccountManagementPresenter presenter;

    MembersPresenter accountPresenter;

    AccountsAdapter accountsAdapter;

    private ImageView backButton;

    private TextView editButton;

    private TextView deleteButton;

    private TextView closeButton;

    /**
     * The content type is not checked; onCreate passes it to the presenter, null if absent.
     */
    public static Intent createIntent(Context context, String contentType) {
        Intent intent = new Intent(context, ManageAccountsActivity.class);
        intent.putExtra("content_type", contentType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_accounts);

        String contentType = getIntent().getStringExtra("content_type");
        presenter = new AccountManagementPresenter(this, this, contentType);
        accountPresenter = new MembersPresenter(this);
        // The cover shown next is hidden again by showMembers, showLinked or showErrorCode.
        presenter.loadAccounts(false, true, null);
        showLoadingCover();

        backButton = (ImageView) findViewById(R.id.btnBack);
        backButton.setOnClickListener(new ManageAccountsDoneClick(this));

        editButton = (TextView) findViewById(R.id.btnEdit);
        editButton.setOnClickListener(new ManageAccountsToggleClick(this));

        closeButton = (TextView) findViewById(R.id.btnClose);
        closeButton.setOnClickListener(new ManageAccountsSwitchClick(this));

        deleteButton = (TextView) findViewById(R.id.btnDelete);
        deleteButton.setOnClickListener(new ManageAccountsRefreshClick(this));
    }

    @Override
    public void showMembers(List<ShareItem> results) {
        ListView list = (ListView) findViewById(R.id.accountsListView);
        // Each load builds a new adapter, so selection state from the earlier list is dropped.
        accountsAdapter = new AccountsAdapter(this, this, results);
        list.setAdapter(accountsAdapter);

        hideLoadingCover();
    }

    @Override
    public void showLinked(String platform, String url) {
        hideLoadingCover();
        Intent intent = SocialAuthActivity.createIntent(this, platform, url);
        if (intent != null) {
            // A RESULT_OK return for request code 88 makes onActivityResult reload the accounts.
            startActivityForResult(intent, 88);
        }
    }

    @Override
    public void showErrorCode(int errorCode) {
        hideLoadingCover();
        // Code 11 shows a plain dialog, and code 55 shows one whose listener receives this
        // activity. Other codes only drop the cover.
        switch (errorCode) {
            case 11:
                DialogUtils.showDialog(this, R.string.error_title_oops, R.string.account_management_error_get_accounts,
                        R.string.error_ok, null);
                break;
            case 55:
                DialogUtils.showDialog(this, R.string.error_title_sorry, R.string.account_management_error_save_account, R.string.error_ok, new ManageAccountsDialogCancel(this));
                break;
        }
    }

    @Override
    public void showLoadFailed(String platform) {
        DialogUtils.showDialog(this, getString(R.string.account_management_error_get_url_title),
                String.format(getString(R.string.account_management_error_get_url_platform), platform),
                getString(R.string.error_ok), null);
    }

    /**
     * Edit mode hides the back and edit buttons and shows delete and close; showNormalMode
     * reverses this.
     */
    final void showEditMode() {
        backButton.setVisibility(View.GONE);
        editButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
    }

    public void showNormalMode() {
        backButton.setVisibility(View.VISIBLE);
        editButton.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);

        if (accountsAdapter != null) {
            // Leaving edit mode calls selectAll on the adapter, if a list has loaded yet.
            accountsAdapter.selectAll();
        }
    }


    public void reloadAccounts() {
        showLoadingCover();
        presenter.loadAccounts(false, true, null);
    }

    @Override
    public void showUnlinked(String url, String name) {
        // A platform reported as unlinked is added through the presenter while the cover is up.
        showLoadingCover();
        presenter.addPlatformAccount(url, name);
    }

    @Override
    public void showMessage(String message) {
        // The message is passed to presenter.onAccountAdded rather than shown here.
        presenter.onAccountAdded(message);
    }

    @Override
    public void onBackPressed() {
        // Back returns RESULT_OK, so callers see leaving this screen as success, not as a cancel.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected String getTagName() {
        return "ManageAccountsActivity";
    }

    @Override
    public void showRestoreComplete() {
        // After a restore, the header returns to normal mode and the list loads again, which
        // raises the cover once more.
        hideLoadingCover();
        showNormalMode();
        reloadAccounts();
    }

    @Override
    public void showErrorCode2(int errorCode) {
        hideLoadingCover();
        showNormalMode();
        DialogUtils.showDialog(this, R.string.account_management_error_delete_title, R.string.account_management_error_delete, R.string.error_ok, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (88 == requestCode && resultCode == RESULT_OK) {
            reloadAccounts();
        }
    }

}
