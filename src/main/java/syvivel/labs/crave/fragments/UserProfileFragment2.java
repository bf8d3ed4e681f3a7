/*
 * A slide-up panel showing a user's profile header: picture, cover, name, counts, follow button
 * and menu. toggleProfileFor opens, switches or closes it. Opening plays an animation whose
 * listener clears the views and then calls setUserId, which asks ContentInfoPresenter for the
 * profile; the presenter holds this fragment as its NotificationsView, and showNotification fills
 * the views and stores the user. Taps on the picture, name or counts launch other screens only
 * after the user has loaded and while navigation is unlocked. Follow actions go through
 * BaseFragment, and block or unblock through UserProfileActions.
 */
package syvivel.labs.crave.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.khittv.khittv.R;
import com.squareup.picasso.Picasso;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.entities.ServerConfiguration;
import syvivel.labs.crave.activities.UserActivity;
import syvivel.labs.crave.activities.UserProfileActivity;
import syvivel.labs.crave.activities.UsersListActivity;
import syvivel.labs.crave.customviews.FollowButton;
import syvivel.labs.crave.customviews.ProfileMenuView;
import syvivel.labs.crave.customviews.ProfileUserImage;
import syvivel.labs.crave.entities.UserProfile;
import syvivel.labs.crave.fragments.UsersListFragment.ListType;
import syvivel.labs.crave.presenter.ContentInfoPresenter;
import syvivel.labs.crave.gif.PathImageCache;
import syvivel.labs.crave.view.NotificationsView;

public class UserProfileFragment2 extends BaseFragment implements View.OnClickListener,
		FollowButton.FollowListener, ProfileMenuView.ProfileViewListener, NotificationsView {

	private ImageView closeButton;
	private ProfileMenuView menuView;
	private ProfileUserImage userImage;
	private TextView nameText;
	private View followersLayout;
	private View followingLayout;
	private View activitiesLayout;
	private TextView followersText;
	private TextView followingText;
	private TextView activitiesText;
	private FollowButton followButton;

	/**
	 * The id last passed to setUserId; toggleProfileFor compares against it to decide whether to
	 * close or switch.
	 */
	private String userId;

	private ContentInfoPresenter presenter;

	private UserProfileActions listener;
	/**
	 * Null until showNotification runs; the navigation methods do nothing while it is null.
	 */
	private UserProfile user;

	/**
	 * When true, taps on the picture, name and counts are ignored.
	 */
	private boolean navigationLocked;

	private ImageView coverImage;
	
	public static UserProfileFragment2 newInstance() {
		return new UserProfileFragment2();
	}
	
	View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Keeps the container, not the inflated layout: the panel is shown, hidden and animated
		// through the container, so toggleProfileFor, closeProfile and isPanelShown need
		// onCreateView to have run.
		rootView = container;
		return inflater.inflate(R.layout.fragment_chat_user_profile, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// setUserId calls this presenter, so it needs onViewCreated to have run first.
		presenter = new ContentInfoPresenter(getActivity(), this);

		closeButton = (ImageView) view.findViewById(R.id.user_profile_header_button_close);
		menuView = (ProfileMenuView) view.findViewById(R.id.user_profile_header_menu_dots);
		userImage = (ProfileUserImage) view.findViewById(R.id.user_profile_header_image_user);
		coverImage = (ImageView) view.findViewById(R.id.user_profile_header_image_cover);
		nameText = (TextView) view.findViewById(R.id.user_profile_header_text_user_name);
		followersLayout = view.findViewById(R.id.user_profile_header_layout_followers);
		followingLayout = view.findViewById(R.id.user_profile_header_layout_following);
		activitiesLayout = view.findViewById(R.id.user_profile_header_layout_activities);
		followersText = (TextView) view.findViewById(R.id.user_profile_header_text_followers);
		followingText = (TextView) view.findViewById(R.id.user_profile_header_text_following);
		activitiesText = (TextView) view.findViewById(R.id.user_profile_header_text_activities);
		followButton = (FollowButton) view.findViewById(R.id.user_profile_header_button_follow);

		closeButton.setOnClickListener(this);
		userImage.setOnClickListener(this);
		nameText.setOnClickListener(this);
		followersLayout.setOnClickListener(this);
		followingLayout.setOnClickListener(this);
		activitiesLayout.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.user_profile_header_button_close:
			closeProfile();
			break;

		case R.id.user_profile_header_image_user:
		case R.id.user_profile_header_text_user_name:
			openProfile();
			break;

		case R.id.user_profile_header_layout_followers:
			openFollowers();
			break;

		case R.id.user_profile_header_layout_following:
			openFollowing();
			break;

		case R.id.user_profile_header_layout_activities:
			openActivities();
			break;
		}
	}
	
	private void openFollowers() {
		// Each navigation method follows the same order: it checks a loaded user and an unlocked
		// panel, builds the intent, tells the listener onBeforeNavigate and only then starts the
		// activity; a null intent skips both.
		if (user != null && !navigationLocked) {
			Intent intent = UsersListActivity.createIntent(getActivity(), user.getUsername(), ListType.FOLLOWERS, null);
			if (intent != null) {
				if (listener != null) {
					listener.onBeforeNavigate();
				}
				startActivity(intent);
			}
		}
	}
	
	private void openFollowing() {
		if (user != null && !navigationLocked) {
			Intent intent = UsersListActivity.createIntent(getActivity(), user.getUsername(), ListType.FOLLOWING, null);
			if (intent != null) {
				if (listener != null) {
					listener.onBeforeNavigate();
				}
				startActivity(intent);
			}
		}
	}
	
	private void openActivities() {
		if (user != null && !navigationLocked) {
			Intent intent = UserActivity.createIntent(getActivity(), user.getUsername());
			if (intent != null) {
				if (listener != null) {
					listener.onBeforeNavigate();
				}
				startActivity(intent);
			}
		}
	}

	private void openProfile() {
		if (user != null && !navigationLocked) {
			Intent intent = UserProfileActivity.createProfileIntent(getActivity(),
					user.getUsername(), null, null);
			if (intent != null) {
				if (listener != null) {
					listener.onBeforeNavigate();
				}
				startActivity(intent);
			}
		}
	}
	
	public void setNavigationLocked(boolean locked) {
		navigationLocked = locked;
	}
	
	public void clearProfile() {
		// Resets every field to "--" and the placeholder images so the previous user's data is not
		// shown while the panel slides in; it needs the views from onViewCreated.
		nameText.setText("--");
		followersText.setText("--");
		followingText.setText("--");
		activitiesText.setText("--");
		followButton.setVisibility(View.INVISIBLE);
		menuView.setVisibility(View.GONE);
		userImage.getImageView().setImageResource(R.drawable.general_male_placeholder);
		coverImage.setImageResource(R.drawable.profile_default_cover_bg_black);
	}
	
	public void setUserId(String userId) {
		this.userId = userId;
		// The result comes back through showNotification.
		presenter.requestInfo(userId);
	}
	
	public void setListener(UserProfileActions listener) {
		this.listener = listener;
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// do nothing...
	}
	
	@Override
	public void showNotification(final UserProfile user) {
		// Storing the user is what enables the navigation taps.
		this.user = user;

		loadProfileImage(user.getPicture(), user.isPremium());
		nameText.setText(user.getFullName());
		followersText.setText(user.getFollowers());
		followingText.setText(user.getFollowing());
		activitiesText.setText(String.valueOf(user.getActivity()));

		boolean isOwn = CraveApplication.isProfileOfCurrentUser(user);
		
		// Own profile: no follow button and no menu. Other users: the follow button is wired to
		// this fragment, and the menu appears only when the viewed user is not isMember.
		if(isOwn) {
			followButton.setVisibility(View.INVISIBLE);
			menuView.setVisibility(View.GONE);
		} else {
			followButton.setVisibility(View.VISIBLE);
			followButton.setUser(this.user);
			followButton.setFollowingStatus(this.user.getFollowStatus());
			followButton.setOnFollowingStateChangedListener(this);
			if(!user.isMember()) {
				menuView.setUserProfile(user);
				menuView.setVisibility(View.VISIBLE);
				menuView.setProfileViewListener(this);
			} else {
				menuView.setVisibility(View.GONE);
			}
		}	
	}
	
	@Override
	public void showMessage(final String error) {
	}

	private void loadProfileImage(String url, boolean isPremium) {

		// An empty or null url leaves the current image, such as the placeholder from
		// clearProfile, in place.
		if (!TextUtils.isEmpty(url)) {
			
			// Drop cache
			Picasso.with(getContext()).invalidate(PathImageCache.normalizeUrl(url));
			
			// The premium look needs both the user's flag and the server configuration to allow
			// premium.
			userImage.setPremium(isPremium && ServerConfiguration.getInstance().isPremiumEnabled());
			
			// Crops and fits to the image view, applies its transformation and falls back to the
			// placeholder while loading and on error.
			Picasso.with(getContext())
					.load(url).centerCrop().fit().noFade()
					.transform(userImage.getImageTransformation())
					.placeholder(R.drawable.general_male_placeholder)
					.error(R.drawable.general_male_placeholder)
					.into(userImage.getImageView());
		}
	}
	
	@Override
	public void onFollowRequested(FollowButton button, UserProfile profile) {
		// Routed through BaseFragment.follow, so it is dropped when the activity does not
		// implement FollowCallback.
		follow(button, profile, UserProfileFragment2.this);
	}

	@Override
	public void onUnfollowRequested(FollowButton button, UserProfile profile) {
		unfollow(button, profile, UserProfileFragment2.this);
	}

	@Override
	public void onFollowStatusChanged(UserProfile profile) {
		// Guards against a result arriving before onViewCreated has found the button.
		if (followButton != null) {
			followButton.setFollowingStatus(profile.getFollowStatus());
		}
	}
	
	@Override
	public void onMenuDismissed() {
		// do nothing
	}
	
	@Override
	public void onMenuShown() {
		// do nothing
	}
	
	@Override
	public void onActionSelected(ProfileAction action, UserProfile callbackProfile) {
		// Only BLOCK and UNBLOCK are handled, and only when a listener is set.
		switch (action) {
		case BLOCK:
			if (listener != null) {
				listener.onBlockUser(callbackProfile);
			}
			break;
		case UNBLOCK:
			if (listener != null) {
				listener.onUnblockUser(callbackProfile);
			}
			break;
		}
	}
	
	public void toggleProfileFor(String userId) {
		// Three cases: panel shown for the same id closes it; shown for a different id reloads in
		// place without animating; otherwise (hidden, or no id yet) the container is made visible
		// and slides up. E.g. showing "a", toggleProfileFor("a") closes and toggleProfileFor("b")
		// reloads. matches treats this.userId as a regex.
		if (isPanelShown() && this.userId != null && this.userId.matches(userId)) {
			closeProfile();
		} else if (isPanelShown() && this.userId != null && !this.userId.matches(userId)) {
			setUserId(userId);
		} else {
			Animation slideUp = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_animation);
			slideUp.setAnimationListener(new UserProfileAnimationListener(this, userId));
			rootView.setVisibility(View.VISIBLE);
			rootView.startAnimation(slideUp);
		}
	}
	
	public void closeProfile() {
		
		// Plays the slide-down animation on the container with a UserProfileAnimationListener2
		// attached; this method does not change the container's visibility itself.
		Animation slideUp = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down_animation);
		slideUp.setAnimationListener(new UserProfileAnimationListener2(this));
		rootView.startAnimation(slideUp);
	}
	
	/**
	 * 
	 * Actions the profile has
	 *
	 */
	public interface UserProfileActions {
		void onBlockUser(UserProfile callbackProfile);
		void onUnblockUser(UserProfile callbackProfile);
		/**
		 * Called just before each navigation method starts its activity.
		 */
		void onBeforeNavigate();
	}
	
	public boolean isPanelShown() {
		// The panel counts as shown exactly when the container is VISIBLE.
		return rootView.getVisibility() == View.VISIBLE;
	}
}
