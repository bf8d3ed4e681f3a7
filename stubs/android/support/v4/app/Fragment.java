// Stand-in for the Android support library's Fragment: a part of an activity's screen with its own lifecycle, moved through it by its FragmentManager.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    static final int INITIALIZING = 0, CREATED = 1, ACTIVITY_CREATED = 2, STARTED = 3, RESUMED = 4;

    int mState = INITIALIZING;
    FragmentActivity mActivity;
    FragmentManager mFragmentManager;
    FragmentManager mChildFragmentManager;
    Bundle mArguments;
    int mContainerId;
    String mTag;
    boolean mAdded, mDetached, mRetainInstance, mUserVisibleHint = true;
    ViewGroup mContainer;
    View mView;

    public void setArguments(Bundle args) { mArguments = args; }
    public final Bundle getArguments() { return mArguments; }
    public final FragmentActivity getActivity() { return mActivity; }
    public Context getContext() { return mActivity; }
    public final FragmentManager getFragmentManager() { return mFragmentManager; }
    public View getView() { return mView; }
    public final boolean isAdded() { return mActivity != null && mAdded; }
    public final boolean isDetached() { return mDetached; }
    public void setRetainInstance(boolean retain) { mRetainInstance = retain; }
    public void setUserVisibleHint(boolean isVisibleToUser) { mUserVisibleHint = isVisibleToUser; }

    public final Resources getResources() { return host().getResources(); }
    public final String getString(int resId) { return getResources().getString(resId); }

    public final FragmentManager getChildFragmentManager() {
        if (mChildFragmentManager == null) {
            mChildFragmentManager = new FragmentManager(host(), this);
            mChildFragmentManager.dispatch(mState);
        }
        return mChildFragmentManager;
    }

    public void startActivity(Intent intent) { host().startActivity(intent); }
    public void startActivityForResult(Intent intent, int requestCode) { host().startActivityFromFragment(this, intent, requestCode); }
    public final void requestPermissions(String[] permissions, int requestCode) { host().requestPermissionsFromFragment(this, permissions, requestCode); }
    public boolean shouldShowRequestPermissionRationale(String permission) {
        return mActivity != null && mActivity.shouldShowRequestPermissionRationale(permission);
    }

    private FragmentActivity host() {
        if (mActivity == null) throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        return mActivity;
    }

    public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
        return mActivity.getLayoutInflater().cloneInContext(mActivity);
    }

    public void onAttach(Context context) { if (mActivity != null) onAttach((Activity) mActivity); }
    @Deprecated public void onAttach(Activity activity) {}
    /**
     * These callbacks are empty in this stub; in the support library, lifecycle ones such as
     * onCreate, onStart and onStop record that the super method ran, and the FragmentManager
     * throws SuperNotCalledException when an override skips that call.
     */
    public void onCreate(Bundle savedInstanceState) {}
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return null; }
    public void onViewCreated(View view, Bundle savedInstanceState) {}
    public void onActivityCreated(Bundle savedInstanceState) {}
    public void onStart() {}
    public void onResume() {}
    public void onSaveInstanceState(Bundle outState) {}
    public void onConfigurationChanged(Configuration newConfig) {}
    public void onPause() {}
    public void onStop() {}
    public void onDestroyView() {}
    public void onDestroy() {}
    public void onDetach() {}
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}
}
