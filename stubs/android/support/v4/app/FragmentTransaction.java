// Stand-in for the Android support library's FragmentTransaction: a set of add/replace/remove/attach/detach operations run by the FragmentManager after commit.
package android.support.v4.app;

import java.util.ArrayList;

public class FragmentTransaction {
    private final FragmentManager mManager;
    private final ArrayList<Runnable> mOps = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) { mManager = manager; }

    public FragmentTransaction add(int containerViewId, Fragment fragment) { return add(containerViewId, fragment, null); }
    public FragmentTransaction add(Fragment fragment, String tag) { return add(0, fragment, tag); }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        fragment.mContainerId = containerViewId;
        if (tag != null) fragment.mTag = tag;
        mOps.add(() -> mManager.addFragment(fragment));
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        fragment.mContainerId = containerViewId;
        mOps.add(() -> {
            for (Fragment old : new ArrayList<>(mManager.mActive)) {
                if (old != fragment && old.mAdded && old.mContainerId == containerViewId) mManager.removeFragment(old);
            }
            mManager.addFragment(fragment);
        });
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        mOps.add(() -> mManager.removeFragment(fragment));
        return this;
    }

    public FragmentTransaction attach(Fragment fragment) {
        mOps.add(() -> mManager.addFragment(fragment));
        return this;
    }

    public FragmentTransaction detach(Fragment fragment) {
        mOps.add(() -> mManager.detachFragment(fragment));
        return this;
    }

    public int commit() {
        // A second commit on the same transaction queues its operations again here, where the
        // support library throws IllegalStateException.
        mManager.enqueue(() -> { for (Runnable op : mOps) op.run(); });
        return -1;
    }
}
