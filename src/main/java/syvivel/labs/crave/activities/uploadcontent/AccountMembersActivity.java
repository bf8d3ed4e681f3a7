/*
 * Shows a list of social accounts handed over in the launching intent, lets the user confirm or
 * back out, and reports the outcome to the caller as the activity result. createIntent packs the
 * list under the "list" extra, and onCreate reads it back into an AccountMemberAdapter; the back
 * and save buttons get listeners that receive this activity, and the save listener also gets the
 * adapter. The MembersPresenter is built with this activity as its LoadingView, whose callbacks
 * either close with RESULT_OK or RESULT_CANCELED, or show an error dialog.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.khittv.khittv.R;

import java.io.Serializable;
import java.util.List;

import syvivel.labs.crave.activities.CraveActivity;
import syvivel.labs.crave.adapters.AccountMemberAdapter;
import syvivel.labs.crave.entities.SocialAccount;
import syvivel.labs.crave.presenter.MembersPresenter;
import syvivel.labs.crave.gif.DialogUtils;
import syvivel.labs.crave.view.LoadingView;

public class AccountMembersActivity extends CraveActivity implements LoadingView {

    MembersPresenter presenter;

    /**
     * Returns null for a null or empty list, so callers must check before starting the activity.
     * The list is cast to Serializable, so a List implementation that is not serializable fails
     * here with a ClassCastException.
     */
    public static Intent createIntent(Context context, List<SocialAccount> members) {
        Intent intent = null;
        if (members != null && !members.isEmpty()) {
            intent = new Intent(context, AccountMembersActivity.class);
            intent.putExtra("list", (Serializable) members);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_members);

        presenter = new MembersPresenter(this);
        // Closes launches that did not come through createIntent and so carry no "list" extra.
        if (!getIntent().hasExtra("list")) {
            finish();
        }

        // load accounts
        ListView list = (ListView) findViewById(R.id.accountsListView);
        // Raw-typed read of the same extra; the unchecked cast assumes the list holds
        // SocialAccount elements.
        List<SocialAccount> profiles = (List) getIntent().getExtras().get("list");
        AccountMemberAdapter adapter = new AccountMemberAdapter(this, profiles);
        list.setAdapter(adapter);

        ImageView backButton = (ImageView) findViewById(R.id.btnBack);
        backButton.setOnClickListener(new AccountMembersCancelListener(this));

        TextView saveButton = (TextView) findViewById(R.id.btnSave);
        // The save listener receives the adapter so it can read the user's choices from the list.
        saveButton.setOnClickListener(new AccountMemberSelectListener(this, adapter));
    }

    @Override
    public void showRestoreComplete() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showErrorCode2(int errorCode) {
        switch (errorCode) {
            default:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case 56:
                DialogUtils.showDialog(this, R.string.account_management_error_get_members_title,
                        R.string.account_management_error_get_members, R.string.error_ok, new AccountMembersCancelDialog(this));
                break;
            case 55:
                DialogUtils.showDialog(this, R.string.error_title_sorry, R.string.account_management_error_save_account, R.string.error_ok, new AccountMembersDialogCancel(this));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A hardware back press counts as a cancellation for the caller.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }


    @Override
    protected String getTagName() {
        return "AccountMembersActivity";
    }
}
