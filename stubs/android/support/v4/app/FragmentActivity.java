// Stand-in for the Android support library's FragmentActivity: a framework Activity that drives its support FragmentManager from its own lifecycle and routes results to the fragment that asked.
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.SparseArray;

public class FragmentActivity extends Activity {
    private final FragmentManager mFragments = new FragmentManager(this, null);
    private final SparseArray<Fragment> mRequests = new SparseArray<>();

    public FragmentManager getSupportFragmentManager() { return mFragments; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragments.dispatch(Fragment.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mFragments.mState < Fragment.ACTIVITY_CREATED) mFragments.dispatch(Fragment.ACTIVITY_CREATED);
        mFragments.executePendingTransactions();
        mFragments.dispatch(Fragment.STARTED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mFragments.executePendingTransactions();
        mFragments.dispatch(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFragments.dispatch(Fragment.STARTED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mFragments.dispatch(Fragment.ACTIVITY_CREATED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFragments.executePendingTransactions();
        mFragments.dispatch(Fragment.INITIALIZING);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mFragments.dispatchConfigurationChanged(newConfig);
    }

    // A fragment's request goes out with the fragment's slot in the high bits, as the real library does.
    void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        // A request code wider than 16 bits is silently masked here, and one wider than 8 bits in
        // requestPermissionsFromFragment, where the support library throws
        // IllegalArgumentException instead.
        startActivityForResult(intent, requestCode == -1 ? -1 : (register(fragment) << 16) + (requestCode & 0xffff));
    }

    void requestPermissionsFromFragment(Fragment fragment, String[] permissions, int requestCode) {
        requestPermissions(permissions, (register(fragment) << 8) + (requestCode & 0xff));
    }

    private int register(Fragment fragment) {
        int slot = 1;
        while (mRequests.get(slot) != null) slot++;
        mRequests.put(slot, fragment);
        return slot;
    }

    private Fragment take(int slot) {
        Fragment f = slot == 0 ? null : mRequests.get(slot);
        mRequests.remove(slot);
        return f;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Fragment f = take(requestCode >> 16);
        if (f != null) f.onActivityResult(requestCode & 0xffff, resultCode, data);
        else super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Fragment f = take((requestCode >> 8) & 0xff);
        if (f != null) f.onRequestPermissionsResult(requestCode & 0xff, permissions, grantResults);
    }
}
