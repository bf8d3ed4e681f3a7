package syvivel.labs.crave.listeners;

import android.content.Intent;

import syvivel.labs.crave.customviews.FollowButton;
import syvivel.labs.crave.customviews.UserSuggestionView;
import syvivel.labs.crave.PostBatch;
import syvivel.labs.crave.entities.content.BaseContent;
import syvivel.labs.crave.entities.Extras;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.UserProfile;
import syvivel.labs.crave.entities.ReposterStream;
import syvivel.labs.crave.fragments.UsersListFragment;
import syvivel.labs.crave.adapters.PostCollectionAdapter;

/**
 * Holder of the listener for actions on posts, users and streams.
 */
public abstract class Callbacks {

    public interface Listener {

        /**
         * Called when an action needs another screen (e.g. the purchase screen).
         * 
         * @param requestCode A request code indicating what is requested.
         * @param data The Intent to go on with afterwards, or null.
         */
        void onActionRequested(int requestCode, Intent data);

        void onNativeAdClicked(Extras extras);

        /**
         * Called when the page of a collection of posts changes.
         * 
         * @param position The position in the adapter of the selected PostRef.
         * @param ref The PostRef associated with the selected item.
         */
        void onCollectionPageChanged(int position, PostBatch.PostRef ref);

        /**
         * Called when the user wants to view the content associated with the given StreamEntity.
         * 
         * @param post The post wrapper containing information about the selected post.
         */
        void onEntityClick(StreamEntity post);

        /**
         * Called when the user wants to view a post wrapped with repost details.
         * 
         * @param reposterStream The reposter stream wrapper containing information about the selected
         *            post with repost details.
         */
        void onStreamItemClicked(ReposterStream reposterStream);

        /**
         * Called when a card of a collection of posts is bound.
         * 
         * @param postAdapter The adapter holding the post.
         * @param post The post wrapper containing information about the selected post.
         * @param thumbnail The content item involved.
         * @param action The collection id.
         */
        void onCollectionCardBound(PostCollectionAdapter postAdapter, StreamEntity post, BaseContent thumbnail,
                String action);

        /**
         * Called when a user taps a user name in a post
         * 
         * @param post The post wrapper containing information about the selected post.
         * @param action The user name that was tapped on
         */
        void onUserClick(StreamEntity post, String action);

        /**
         * Called when a user clicks on a post's media item.
         * 
         * @param post The post wrapper containing information about the selected post.
         * @param thumbnail The tapped content item
         */
        void onContentClicked(StreamEntity post, BaseContent thumbnail);

        /**
         * Called when the collaborations of a post are to be shown.
         * 
         * @param post The collaboration post.
         */
        void showCollabs(StreamEntity post);

        /**
         * Called when the user wants to collaborate on a post.
         * 
         * @param post The post.
         */
        void onCollabPost(StreamEntity post);

        /**
         * Called when the media of a post is to be saved on the device.
         * 
         * @param post The post.
         */
        void onSaveMedia(StreamEntity post);

        /**
         * Called when the user presses on a link.
         * 
         * @param url The link selected.
         */
        void openLink(String url);

        /**
         * Called when a user's profile is to be shown.
         * 
         * @param userId The id of the user, may be null.
         * @param username The username of the user.
         */
        void openUserProfile(String userId, String username);

        /** Called when the menu of a post or an ad is opened. */
        void onPostMenuExpanded();

        /** Called when the menu of a post or an ad is closed. */
        void onPostMenuDismissed();

        /**
         * Called when the user taps on a follow button.
         * 
         * @param followStatus The current follow status shown by the button.
         * @param user The user associated with the action.
         * @param followBtn The follow button that received the tap.
         * @param position The position of the view in the stream.
         */
        public void onFollowClicked(int followStatus, UserProfile user, FollowButton followBtn, int position);

        /**
         * Called when a user clicks an action on a user suggestion view.
         * 
         * @param view The view clicked
         * @param userProfile The associated user profile.
         */
        public void onUserSuggestion(UserSuggestionView view, UserProfile userProfile);

        /**
         * Called when a list of users was requested to be shown.
         * 
         * @param id The id of the user associated with the list.
         * @param type The type of list requested.
         */
        void showUsersList(String id, UsersListFragment.ListType type);
    }
}
