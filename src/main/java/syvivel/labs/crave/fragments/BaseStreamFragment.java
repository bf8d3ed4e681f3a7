/*
 * Abstract base for stream screens that turns item actions, clicks and follow requests into calls
 * on an ItemActions implementation supplied by the host activity. onAttach picks that service up,
 * and onCreate builds the LikePresenter that handles like and repost actions. onAction dispatches
 * a requested action by the item's position code, and onItemAdded uses the same codes to update
 * the adapter once an action has finished. Subclasses supply the adapter and the reload. Follow
 * and unfollow go through the FollowCallback inherited from BaseFragment.
 */
package syvivel.labs.crave.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import syvivel.labs.crave.PostBatch;
import syvivel.labs.crave.activities.WebViewActivity;
import syvivel.labs.crave.adapters.HeaderGifAdapter;
import syvivel.labs.crave.adapters.PostCollectionAdapter;
import syvivel.labs.crave.customviews.FollowButton;
import syvivel.labs.crave.customviews.UserSuggestionView;
import syvivel.labs.crave.entities.ReposterStream;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.UserProfile;
import syvivel.labs.crave.entities.content.BaseContent;
import syvivel.labs.crave.entities.content.Collab;
import syvivel.labs.crave.entities.content.CollabParent;
import syvivel.labs.crave.entities.content.LiveEntity;
import syvivel.labs.crave.entities.content.Video;
import syvivel.labs.crave.fragments.UsersListFragment.ListType;
import syvivel.labs.crave.iap.IapLauncher;
import syvivel.labs.crave.listeners.Callbacks;
import syvivel.labs.crave.presenter.AnalyticsTracker;
import syvivel.labs.crave.presenter.LikePresenter;
import syvivel.labs.crave.callbacks.ItemActions;
import syvivel.labs.crave.callbacks.PositionCallbacks;
import syvivel.labs.crave.gif.Helpers;
import syvivel.labs.crave.gif.PlaylistItem;

public abstract class BaseStreamFragment extends BaseFragment
		implements PositionCallbacks.Listener, FollowButton.FollowListener, Callbacks.Listener {
	
	// Stream Services
	private ItemActions streamServices;
	
	// Presenters
	private LikePresenter likePresenter;

	/**
	 * May return null; onResume and onFollowStatusChanged check for that before using it.
	 */
	protected abstract HeaderGifAdapter getAdapter();
	
	/**
	 * Called by onItemAdded for code 2.
	 */
	protected abstract void reloadStream();
	
	@Override
	protected String getLogsTag() {
		return "BaseStreamFragment";
	}	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		likePresenter = new LikePresenter(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Redraws every row when the screen returns, so state changed elsewhere shows up.
		if (getAdapter() != null) {
			getAdapter().notifyDataSetChanged();
		}
	}
	
	@Override
	public void onAction(int groupPosition, PlaylistItem group) {
		StreamEntity entity = group.getItem();
		// The code decides the action: 1 bind, 2 refresh, 3 clear, 4 insert only when the extras
		// hold "vote:answer", 5/6 like versus dislike (true/false), 7/8 repost versus unrepost, 12
		// scroll, 13 share the entity's link and track it. Any other code is ignored.
		switch(group.getPosition()) {
		case 1:
			getStreamServices().bindList(group, this, groupPosition);
			break;
		case 2:
			getStreamServices().refreshList(group, this, groupPosition);
			break;
		case 3:
			getStreamServices().clearList(group, this, groupPosition);
			break;
		case 4:
			Bundle args = group.getExtras();
			
			if (args != null && args.containsKey("vote:answer")) {
				getStreamServices().insertList(group, this, groupPosition);
			}
			
			break;
		case 5:
			likePresenter.likeOrDislike(group, true, groupPosition);
			break;
		case 6:
			likePresenter.likeOrDislike(group, false, groupPosition);
			break;
		case 7:
			likePresenter.repostOrUnrepost(getActivity(), group, true, groupPosition);
			break;
		case 8:
			likePresenter.repostOrUnrepost(getActivity(), group, false, groupPosition);
			break;
		case 12:
			getStreamServices().scrollList(group, this, groupPosition);
			break;
		case 13:
			Helpers.shareText(getContext(), entity.getShareLink());
			AnalyticsTracker.getInstance().trackExternalShare(entity);
			break;
		}
	}
	
	@Override
	public void onItemAdded(int groupPosition, PlaylistItem group) {
		StreamEntity entity = group.getItem();
		// Same codes as onAction, applied after the action has finished: 1 removes the entity by
		// id, 2 reloads the whole stream, 3 removes it and redraws the list, 4 to 8 redraw only
		// the row at groupPosition, and 11 updates follow state. Other codes do nothing.
		switch(group.getPosition()) {
		case 1:
			getAdapter().removeItem(entity.getEntityId());
			break;
		case 2:
			reloadStream();
			break;
		case 3:
			getAdapter().removeItem(entity.getEntityId());
			getAdapter().notifyDataSetChanged();
			break;
		case 4:
			getAdapter().notifyUpdateAt(groupPosition, group);
			break;
		case 5:
			getAdapter().notifyUpdateAt(groupPosition, group);
			// After a like or dislike result, liking is enabled again on the entity; codes 7 and 8
			// do the same for reposting.
			entity.enableLike();
			break;
		case 6:
			getAdapter().notifyUpdateAt(groupPosition, group);
			entity.enableLike();
			break;
		case 7:
			getAdapter().notifyUpdateAt(groupPosition, group);
			entity.enableRepost();
			break;
		case 8:
			getAdapter().notifyUpdateAt(groupPosition, group);
			entity.enableRepost();
			break;
		case 11:
			Bundle bundle = group.getExtras();
			// Follow state is only updated when the extras carry the "feedfollow:id" key.
			if (bundle != null && bundle.containsKey("feedfollow:id")) {
				getAdapter().updateFollowState(bundle.getString("feedfollow:id"), groupPosition);
			}
			break;
		}
	}
	
	@Override
	public void onContentClicked(StreamEntity entity, BaseContent content) {
		// The type string picks the cast, so the content object must be the matching subclass or a
		// ClassCastException is thrown; unknown types are ignored.
		switch (content.getType()) {
		case "video_collab":
			getStreamServices().showEntityInfo(entity, (Collab) content);
			break;
		case "live":
			getStreamServices().showEntityMenu(entity, (LiveEntity) content);
			break;
		case "youtube_video":
		// Plain and YouTube videos fall through to the same Video handling as a completed collab
		// below.
		case "video":
			getStreamServices().showEntityOptions(entity, (Video) content);
			break;
		case "video_collab_completed":
			getStreamServices().showEntityOptions(entity, (Video) content);
			break;
		}
	}

	@Override
	public void onEntityClick(StreamEntity entity) {
		getStreamServices().showEntity(entity);
	}
	
	@Override
	public void onSaveMedia(StreamEntity entity) {
		getStreamServices().hideEntity(entity);
	}

	public void onRemoveEntity(StreamEntity entity) {
		getStreamServices().removeEntity(entity);	
	}

	@Override
	public void showCollabs(StreamEntity entity) {
		getStreamServices().highlightEntity(entity);
	}

	@Override
	public void onCollabPost(StreamEntity entity) {
		// Assumes the entity's media is a CollabParent.
		getStreamServices().showEntityDetail(entity, (CollabParent) entity.getMedia());
	}

	@Override
	public void onCollectionCardBound(PostCollectionAdapter adapter, StreamEntity entity, BaseContent data, String action) {
		getStreamServices().bindAdapter(adapter, entity, data, action, this);
	}

	@Override
	public void onPostMenuExpanded() {
		getStreamServices().showEmpty();
	}
	
	@Override
	public void onPostMenuDismissed() {
		getStreamServices().hideEmpty();
	}
	
	/**
	 * Intentional no-op for page changes.
	 */
	@Override
	public void onCollectionPageChanged(int index, PostBatch.PostRef ref) {
	}

	@Override
	public void onUserClick(StreamEntity entity, String follow) {
		getStreamServices().showEntityFrom(entity, follow);
	}

	@Override
	public void showUsersList(String title, ListType type) {
		getStreamServices().showFollowDialog(title, type);
	}
	
	@Override
	public void onActionRequested(int requestCode, Intent data) {
		// IapLauncher runs only while isValid holds, so it is never given a null context.
		if (isValid()) {
			IapLauncher.launch(getContext(), requestCode, data);
		}
	}
	
	@Override
	public void onFollowClicked(int category, UserProfile profile,
			FollowButton button, int groupPosition) {
		getStreamServices().showFollowButton(category, profile, button, groupPosition, this);
	}

	@Override
	public void onUserSuggestion(UserSuggestionView prefix, UserProfile profile) {
		getStreamServices().bindFollowButton(prefix, profile, this);
	}
	
	@Override
	public void onFollowStatusChanged(UserProfile profile) {
		if (getAdapter() != null) {
			getAdapter().notifyDataSetChanged();
		}
	}

	@Override
	public void onFollowRequested(FollowButton button, UserProfile profile) {
		// Passes this fragment as the FollowListener for the request.
		mActivityServices.onFollowClicked(button, profile, BaseStreamFragment.this);
	}

	@Override
	public void onUnfollowRequested(FollowButton button, UserProfile profile) {
		mActivityServices.onUnfollowClicked(button, profile, BaseStreamFragment.this);
	}
	
	@Override
	public void onStreamItemClicked(ReposterStream stream) {
		// Removes the stream's entity from the adapter by its entity id.
		getAdapter().removeItem(stream.getEntityId());
	}

	@Override
	public void openLink(String url) {
		startActivity(WebViewActivity.createIntent(getContext(), url));
	}

	@Override
	public void openUserProfile(String userId, String username) {
		// Only the username is forwarded.
		showProfileActivity(username);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Optional, like the services in BaseFragment.onAttach; without it getStreamServices
		// yields null.
		if(activity instanceof ItemActions) {
			streamServices = (ItemActions) activity;
		}
	}
	
	public ItemActions getStreamServices() {
		// Without ItemActions this logs an error, together with an Exception, and returns null.
		if (streamServices != null) {
			return streamServices;
		} else {
			com.h.a.a.Log.e(
					"BaseStreamFragment",
					new Exception("Could't find IStreamActivityServices instance. Is the fragment attached to CraveStreamActivity?"));
		}
		return null;
	}

	public void onDismissEntity(StreamEntity entity) {
		// Hands the entity to the stream services for dismissal.
		getStreamServices().dismissEntity(entity);
	}
}
