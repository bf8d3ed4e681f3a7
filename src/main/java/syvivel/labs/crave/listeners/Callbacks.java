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
         * Called when another activity returns a result.
         * 
         * @param requestCode A request code indicating what activity initiated the request.
         * @param data The data Intent carried back from the activity.
         */
        void onIntentResult(int requestCode, Intent data);

        void onExtrasSelected(Extras extras);

        /**
         * Called when the user wants to view the content associated with the given PostRef.
         * 
         * @param position The position in the adapter of the selected PostRef.
         * @param ref The PostRef associated with the selected item.
         */
        void onPostRefSelected(int position, PostBatch.PostRef ref);

        /**
         * Called when the user wants to view the content associated with the given StreamEntity.
         * 
         * @param post The post wrapper containing information about the selected post.
         */
        void onPostClicked(StreamEntity post);

        /**
         * Called when the user wants to view a post wrapped with repost details.
         * 
         * @param reposterStream The reposter stream wrapper containing information about the selected
         *            post with repost details.
         */
        void onReposterStreamClicked(ReposterStream reposterStream);

        /**
         * Called when a user clicks an action associated with an item in a collection of posts.
         * 
         * @param postAdapter The adapter holding the post.
         * @param post The post wrapper containing information about the selected post.
         * @param thumbnail The content item involved.
         * @param action The action requested.
         */
        void onPostAction(PostCollectionAdapter postAdapter, StreamEntity post, BaseContent thumbnail,
                String action);

        /**
         * Called when a user clicks an action associated with the text in the post
         * 
         * @param post The post wrapper containing information about the selected post.
         * @param action The text that was tapped on
         */
        void onPostTextAction(StreamEntity post, String action);

        /**
         * Called when a user clicks on a post's media item.
         * 
         * @param post The post wrapper containing information about the selected post.
         * @param thumbnail The tapped content item
         */
        void onPostMediaClicked(StreamEntity post, BaseContent thumbnail);

        /**
         * Called when a post is commented on.
         * 
         * @param post The post that was commented on.
         */
        void onPostCommented(StreamEntity post);

        /**
         * Called when a post is liked.
         * 
         * @param post The post that was liked.
         */
        void onPostLiked(StreamEntity post);

        /**
         * Called when a post is shared.
         * 
         * @param post The post shared.
         */
        void onPostShared(StreamEntity post);

        /**
         * Called when a post is deleted.
         * 
         * @param post The post deleted.
         */
        void onPostDeleted(StreamEntity post);

        /**
         * Called when the user presses on a tag.
         * 
         * @param tag The tag selected.
         */
        void onTagSelected(String tag);

        /**
         * Called when a post is hidden.
         * 
         * @param post The post that was hidden.
         */
        void onPostHidden(StreamEntity post);

        /**
         * Called when the stream is to be refreshed.
         */
        void onRefresh();

        /**
         * Called when the user taps on a follow button.
         * 
         * @param position The position of the view in the stream.
         * @param userId The user associated with the action.
         * @param followBtn The follow button that received the tap.
         * @param action A constant representing the action requested.
         */
        public void onFollowChanged(int position, UserProfile userId, FollowButton followBtn, int action);

        /**
         * Called when a user clicks an action on a user suggestion view.
         * 
         * @param view The view clicked
         * @param userProfile The associated user profile.
         */
        public void onUserSuggestionAction(UserSuggestionView view, UserProfile userProfile);

        /**
         * Called when a list of users was requested to be shown.
         * 
         * @param id The id of the user associated with the list.
         * @param type The type of list requested.
         */
        void onUsersListRequested(String id, UsersListFragment.ListType type);

        /** Called when the stream is to load more posts. */
        void onLoadMore();
    }
}
