/*
 * Declares the operations a host offers on stream entities and their lists: showing, hiding,
 * highlighting, dismissing or removing an entity, toggling an empty state, binding follow buttons
 * and adapters, and opening dialogs, menus or detail views for an entity paired with one content
 * type. No behaviour is defined here, so each implementation decides what each call does and in
 * what order calls may come.
 */
package syvivel.labs.crave.callbacks;

import syvivel.labs.crave.adapters.PostCollectionAdapter;
import syvivel.labs.crave.customviews.FollowButton;
import syvivel.labs.crave.customviews.UserSuggestionView;
import syvivel.labs.crave.entities.UserProfile;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.content.BaseContent;
import syvivel.labs.crave.entities.content.Collab;
import syvivel.labs.crave.entities.content.CollabParent;
import syvivel.labs.crave.entities.content.LiveEntity;
import syvivel.labs.crave.entities.content.Video;
import syvivel.labs.crave.fragments.UsersListFragment;
import syvivel.labs.crave.gif.PlaylistItem;

public interface ItemActions {
    void hideEntity(StreamEntity entity);
    void removeEntity(StreamEntity entity);
    /**
     * scrollList, insertList, clearList, bindList and refreshList share one signature: the
     * playlist item, a PositionCallbacks.Listener to report back through, and an int timer id
     * whose use is left to the implementation.
     */
    void scrollList(PlaylistItem listItem, PositionCallbacks.Listener listener, int timerId);
    void insertList(PlaylistItem listItem, PositionCallbacks.Listener listener, int timerId);
    void dismissEntity(StreamEntity entity);
    void showFollowButton(int delay, UserProfile userProfile, FollowButton followButton, int loadPosition, PositionCallbacks.Listener presenter);
    void showEntity(StreamEntity syvivelEntity);
    void showEmpty();
    void hideEmpty();
    void clearList(PlaylistItem listItem, PositionCallbacks.Listener listener, int timerId);
    void bindList(PlaylistItem listItem, PositionCallbacks.Listener listener, int timerId);
    void bindFollowButton(UserSuggestionView userSuggestionView, UserProfile userProfile, FollowButton.FollowListener followButton);
    void bindAdapter(PostCollectionAdapter adapter, StreamEntity syvivelEntity,BaseContent user, String msg, PositionCallbacks.Listener presenter);
    void highlightEntity(StreamEntity syvivelEntity);
    void showFollowDialog(String userId, UsersListFragment.ListType listType);
    void showEntityOptions(StreamEntity entity,Video video);
    void showEntityInfo(StreamEntity entity,Collab collab);
    void refreshList(PlaylistItem listItem, PositionCallbacks.Listener listener, int timerId);
    void showEntityFrom(StreamEntity syvivelEntity,String sender);
    void showEntityDetail(StreamEntity syvivelEntity,CollabParent collabParent);
    void showEntityMenu(StreamEntity syvivelEntity,LiveEntity liveEntity);
}
