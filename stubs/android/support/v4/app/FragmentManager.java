// Stand-in for the Android support library's FragmentManager: keeps an activity's (or a parent fragment's) fragments, runs their transactions and moves them through the host's lifecycle.
package android.support.v4.app;

import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    final FragmentActivity mActivity;
    final Fragment mParent;
    final ArrayList<Fragment> mActive = new ArrayList<>();
    private final ArrayList<Runnable> mPending = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mExecCommit = this::executePendingTransactions;
    private boolean mExecuting;
    int mState = Fragment.INITIALIZING;

    FragmentManager(FragmentActivity activity, Fragment parent) {
        mActivity = activity;
        mParent = parent;
    }

    public FragmentTransaction beginTransaction() { return new FragmentTransaction(this); }

    public List<Fragment> getFragments() { return new ArrayList<>(mActive); }

    public Fragment findFragmentByTag(String tag) {
        for (Fragment f : mActive) if (tag != null && tag.equals(f.mTag)) return f;
        return null;
    }

    public boolean executePendingTransactions() {
        // A nested call returns false here, where the support library throws IllegalStateException
        // on recursive entry to executePendingTransactions.
        if (mExecuting) return false;
        boolean ran = false;
        mExecuting = true;
        try {
            while (!mPending.isEmpty()) {
                mPending.remove(0).run();
                ran = true;
            }
        } finally {
            mExecuting = false;
        }
        return ran;
    }

    void enqueue(Runnable transaction) {
        mPending.add(transaction);
        mHandler.removeCallbacks(mExecCommit);
        mHandler.post(mExecCommit);
    }

    void addFragment(Fragment f) {
        if (!mActive.contains(f)) mActive.add(f);
        f.mAdded = true;
        f.mDetached = false;
        moveToState(f, mState);
    }

    void removeFragment(Fragment f) {
        f.mAdded = false;
        mActive.remove(f);
        moveToState(f, Fragment.INITIALIZING);
    }

    void detachFragment(Fragment f) {
        f.mDetached = true;
        f.mAdded = false;
        moveToState(f, Math.min(mState, Fragment.CREATED));
    }

    void dispatch(int state) {
        mState = state;
        for (Fragment f : new ArrayList<>(mActive)) moveToState(f, state);
    }

    void dispatchConfigurationChanged(Configuration newConfig) {
        for (Fragment f : new ArrayList<>(mActive)) {
            if (!f.mAdded) continue;
            f.onConfigurationChanged(newConfig);
            if (f.mChildFragmentManager != null) f.mChildFragmentManager.dispatchConfigurationChanged(newConfig);
        }
    }

    private ViewGroup findContainer(int id) {
        View container = mParent == null ? mActivity.findViewById(id) : mParent.mView == null ? null : mParent.mView.findViewById(id);
        if (container == null) throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(id));
        return (ViewGroup) container;
    }

    void moveToState(Fragment f, int newState) {
        if (!f.mAdded && newState > Fragment.CREATED) newState = Fragment.CREATED;
        while (f.mState < newState) {
            FragmentManager child = f.mChildFragmentManager;
            switch (f.mState) {
                case Fragment.INITIALIZING:
                    f.mActivity = mActivity;
                    f.mFragmentManager = this;
                    f.onAttach(mActivity);
                    f.mState = Fragment.CREATED;
                    // Every lifecycle call here gets null for its saved state, even after the
                    // activity is recreated; the support library passes the fragment's saved
                    // Bundle on restore.
                    f.onCreate(null);
                    if (f.mChildFragmentManager != null) f.mChildFragmentManager.dispatch(Fragment.CREATED);
                    break;
                case Fragment.CREATED:
                    f.mContainer = f.mContainerId != 0 ? findContainer(f.mContainerId) : null;
                    f.mView = f.onCreateView(f.getLayoutInflater(null), f.mContainer, null);
                    if (f.mView != null) {
                        if (f.mContainer != null) f.mContainer.addView(f.mView);
                        f.onViewCreated(f.mView, null);
                    }
                    f.mState = Fragment.ACTIVITY_CREATED;
                    f.onActivityCreated(null);
                    if (f.mChildFragmentManager != null) f.mChildFragmentManager.dispatch(Fragment.ACTIVITY_CREATED);
                    break;
                case Fragment.ACTIVITY_CREATED:
                    f.mState = Fragment.STARTED;
                    f.onStart();
                    if (child != null) { child.executePendingTransactions(); child.dispatch(Fragment.STARTED); }
                    break;
                default:
                    f.mState = Fragment.RESUMED;
                    f.onResume();
                    if (child != null) { child.executePendingTransactions(); child.dispatch(Fragment.RESUMED); }
            }
        }
        while (f.mState > newState) {
            FragmentManager child = f.mChildFragmentManager;
            if (child != null) child.dispatch(f.mState - 1);
            switch (f.mState) {
                case Fragment.RESUMED:
                    f.mState = Fragment.STARTED;
                    f.onPause();
                    break;
                case Fragment.STARTED:
                    f.mState = Fragment.ACTIVITY_CREATED;
                    f.onStop();
                    break;
                case Fragment.ACTIVITY_CREATED:
                    f.mState = Fragment.CREATED;
                    f.onDestroyView();
                    if (f.mView != null && f.mContainer != null) f.mContainer.removeView(f.mView);
                    f.mView = null;
                    f.mContainer = null;
                    break;
                default:
                    f.mState = Fragment.INITIALIZING;
                    f.onDestroy();
                    f.onDetach();
                    f.mActivity = null;
                    f.mFragmentManager = null;
                    f.mChildFragmentManager = null;
            }
        }
    }
}
