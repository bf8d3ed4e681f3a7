/*
 * Hosts a SearchPagerFragment in frameLayout, configured from the "page" and "tab" extras that
 * createIntent writes; when either extra is absent, 3 and 0 are used.
 */
package syvivel.labs.crave.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.khittv.khittv.R;

import syvivel.labs.crave.fragments.SearchPagerFragment;

public class SearchActivity extends CraveStreamActivity {

    public static Intent createIntent(Context context, int mode, int filter) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("page", mode);
        intent.putExtra("tab", filter);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        int mode = getIntent().getIntExtra("page", 3);
        int filter = getIntent().getIntExtra("tab", 0);

        android.support.v4.app.FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        // Using replace rather than add keeps only one search fragment in the container, even if
        // onCreate runs again after recreation.
        t.replace(R.id.frameLayout, SearchPagerFragment.newInstance(mode, filter));
        t.commit();
    }

}
