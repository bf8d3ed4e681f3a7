/*
 * Settings screen that wires a back button and a manage-accounts row to listeners that each
 * receive this activity; createIntent adds no extras.
 */
package syvivel.labs.crave.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.khittv.khittv.R;

public class SettingsActivity extends CraveActivity {

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        ImageView back = (ImageView)findViewById(R.id.btnBack);
        back.setOnClickListener(new SettingsBackClickListener(this));
        LinearLayout accounts = (LinearLayout)findViewById(R.id.manageAccountsLayout);
        accounts.setOnClickListener(new SettingsManageAccountsClickListener(this));
    }

    @Override
    protected String getTagName() {
        return "SettingsActivity";
    }

}
