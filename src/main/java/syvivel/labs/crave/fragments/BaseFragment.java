/*
 * Base DialogFragment that takes optional services from its host activity and routes follow,
 * unfollow, navigation and request calls to them. onAttach keeps the activity as a FollowCallback
 * and as an EmptyView, each only when it implements that interface. Every forwarding method first
 * checks for the FollowCallback and silently drops the call without it, except send, which reports
 * an error to its listener. Content loading can be deferred with markPending until the fragment
 * becomes visible. Permission requests go through IntentLauncher, with the callback kept until the
 * result arrives.
 */
package syvivel.labs.crave.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import syvivel.labs.crave.activities.IAPActivity;
import syvivel.labs.crave.customviews.FollowButton;
import syvivel.labs.crave.entities.UserProfile;
import syvivel.labs.crave.fragments.UsersListFragment.ListType;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.response.ResponseListener;
import syvivel.labs.crave.callbacks.FollowCallback;
import syvivel.labs.crave.gif.IntentLauncher;
import syvivel.labs.crave.gif.Logger2;
import syvivel.labs.crave.view.EmptyView;

public class BaseFragment extends android.support.v4.app.DialogFragment {
	
	public static final String FILTER_FOLLOWING = "following";

	/**
	 * Package-private so subclasses in this package can call it directly; null when the host
	 * activity does not implement FollowCallback.
	 */
	FollowCallback mActivityServices;

	/**
	 * Set by markPending and cleared by setUserVisibleHint when it triggers the deferred
	 * loadContent.
	 */
	private boolean mPending = false;
	
	private boolean mVisible;
	
	/**
	 * Only one callback is held; a second runWithPermission before the first result replaces it.
	 */
	private IntentLauncher.ActionCallback mPermissionResultListener;
	
	private EmptyView mBaseView;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		// Both casts are optional and independent: the activity may implement either interface,
		// both or neither.
		if(activity instanceof FollowCallback) {
			mActivityServices = (FollowCallback) activity; 
		}
		
		if(activity instanceof EmptyView) {
			mBaseView = (EmptyView) activity; 
		}
		
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		mVisible = isVisibleToUser;
		
		// Deferred load, e.g. markPending() while hidden, then setUserVisibleHint(true) calls
		// loadContent once and clears the flag; a later true hint does not reload unless
		// markPending is called again.
		if (mVisible && mPending) {
			mPending = false;
			loadContent();
		}
	}
	
	/**
	 * No-op hook; subclasses override it to load data when the deferred load fires.
	 */
	protected void loadContent() {
		// implement me if needed
	}
	
	public void markPending() {
		mPending = true;
	}
	
	public boolean isVisibleToUser() {
		return mVisible;
	}

	public void onSearch(String query) {
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger2.log(getLogsTag(), "onCreate() called");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger2.log(getLogsTag(), "onCreateView() called");
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		Logger2.log(getLogsTag(), "onPause() called");
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger2.log(getLogsTag(), "onDestroy() called");
	}
	
	public String getTitle() {
		return null;
	}
	
	public FollowCallback getActivityServices() {
		return mActivityServices;
	}
	
	public boolean isValid() {
		// True only while the fragment has a context, an activity and is added; callers use it
		// before touching the activity.
		return (getContext() != null && getActivity() != null && isAdded());
	}
	
	public void send(RequestBuilder request, ResponseListener listener) {
		// When no FollowCallback is attached, the listener receives onError instead and the
		// request is not forwarded.
		if (isActivityAttached(listener)) {
			mActivityServices.onFollowResult(request, listener);
		}
	}

	protected void unfollow(FollowButton button, UserProfile profile, FollowButton.FollowListener listener) {
		// Passing null means a missing FollowCallback drops the call with no error reported.
		if (isActivityAttached(null)) {
			mActivityServices.onUnfollowClicked(button, profile, listener);
		}
	}

	protected void follow(FollowButton button, UserProfile profile, FollowButton.FollowListener listener) {
		if (isActivityAttached(null)) {
			mActivityServices.onFollowClicked(button, profile, listener);
		}
	}
	
	protected void showProfileActivity(String user) {
		if (isActivityAttached(null)) {
			mActivityServices.onCancel(user);
		}
	}
	
	protected void showDetailsView(String entity) {
		if (isActivityAttached(null)) {
			mActivityServices.onUnfollow(entity);
		}
	}

	protected void showUserListActivity(String username, ListType type, String followFilter) {
		if (isActivityAttached(null)) {
			mActivityServices.onSendRequest(username, type, followFilter);
		}
	}
	
	private boolean isActivityAttached(ResponseListener listener) {
		boolean attached = true;
		// Returns false when onAttach found no FollowCallback, and reports "not attached to
		// activity" to the listener when one is given.
		if (mActivityServices == null) {
			if (listener != null) listener.onError(new Exception("not attached to activity"));
			attached = false;
		}
		return attached;
	}

	protected void runWithPermission(int requestCode, IntentLauncher.ActionCallback callback) {
		// Skipped when detached, so the stored callback is left unchanged.
		if (!isAdded() || getActivity() == null) return;
		mPermissionResultListener = callback;
		IntentLauncher.requestPermissions(this, requestCode, callback);
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
			int[] grantResults) {
		
		// Results that arrive while detached are ignored, and the stored callback is not cleared.
		if (isAdded() && getActivity() != null) {
			IntentLauncher.onPermissionsResult(
					getActivity(),
					grantResults,
					mPermissionResultListener);
		}
	}

	public EmptyView getBaseView() {
		return mBaseView;
	}
	
	protected String getLogsTag() {
		// Subclasses override this to tag their lifecycle log lines.
		return "BaseFragment";
	}	
	
	public void openIAPActivity(int product, Intent extra) {
		// A product of zero or less opens nothing.
		if (product > 0) {
			startActivity(IAPActivity.createIntent(getActivity(), product, extra));
		}
	}
}
