/*
 * Carries out the post, user and collection actions that stream items raise through ItemActions,
 * mostly by handing each one to an inherited helper together with a purpose-built callback.
 * Delete, block and publish first show a confirmation dialog whose callback receives the item and
 * listener, so the outcome can be reported back to the calling list. Media saving and
 * collaborating go through requestPermission with codes 1 and 2 before their launcher or loader
 * runs. loadStream downloads the URL of a post's picture or video to the device.
 */
package syvivel.labs.crave.activities;

import com.khittv.khittv.R;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.adapters.PostCollectionAdapter;
import syvivel.labs.crave.callbacks.ItemActions;
import syvivel.labs.crave.callbacks.PositionCallbacks;
import syvivel.labs.crave.customviews.FollowButton;
import syvivel.labs.crave.customviews.UserSuggestionView;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.UserProfile;
import syvivel.labs.crave.entities.content.BaseContent;
import syvivel.labs.crave.entities.content.Collab;
import syvivel.labs.crave.entities.content.CollabParent;
import syvivel.labs.crave.entities.content.LiveEntity;
import syvivel.labs.crave.entities.content.PictureEntity;
import syvivel.labs.crave.entities.content.Video;
import syvivel.labs.crave.fragments.UsersListFragment;
import syvivel.labs.crave.gif.DialogUtils;
import syvivel.labs.crave.gif.PlaylistItem;
import syvivel.labs.crave.gif.SimpleFileSaver;
import syvivel.labs.crave.network.requests.ColabGetCollectionRequest;
import syvivel.labs.crave.network.requests.FollowRequest;

/**
 * Host of the stream fragments: carries out the actions on posts and users they ask for.
 */
public class CraveStreamActivity extends CraveActivity implements ItemActions {

    // delete a post (action 1): ask for a reason, then delete
    @Override
    public void bindList(PlaylistItem item, PositionCallbacks.Listener listener, int position) {
        // The dialog uses the edit-text layout to collect the reason. EditTextDialogCallback
        // receives the item, listener and position, so the deletion result can be applied to that
        // row.
        DialogUtils.createDialogBuilder(this).title(R.string.post_menu_delete)
                .customView(R.layout.dialog_edit_text, false)
                .positiveText(R.string.menu_confirm).negativeText(R.string.menu_cancel)
                .callback(new EditTextDialogCallback(this, item, listener, position)).show();
    }

    // block the author (action 2)
    @Override
    public void refreshList(PlaylistItem item, PositionCallbacks.Listener listener, int position) {
        // The author's full name is used only in the dialog text. Members get the artist variant
        // with a PrivacyChoiceDialogCallback, and everyone else gets the plain block confirmation.
        String name = item.getItem().getPost().getAuthor().getFullName();
        if (CraveApplication.isCurrentUserMember()) {
            DialogUtils.showBlockArtistConfirm(this, name, new PrivacyChoiceDialogCallback(this, item, listener, position));
        } else {
            DialogUtils.showBlockConfirm(this, name, new ChoiceDialogCallback(this, item, listener, position));
        }
    }

    // publish a saved post (action 3)
    @Override
    public void clearList(PlaylistItem item, PositionCallbacks.Listener listener, int position) {
        // Unlike the delete and block dialogs, this callback receives no position.
        DialogUtils.createDialogBuilder(this).title(R.string.post_menu_publish)
                .positiveText(R.string.menu_yes).negativeText(R.string.menu_no)
                .callback(new ConfirmDialogCallback(this, item, listener)).show();
    }

    // vote (action 4)
    @Override
    public void insertList(PlaylistItem item, PositionCallbacks.Listener listener, int position) {
        submitVote(item, listener, position);
    }

    // report (action 12)
    @Override
    public void scrollList(PlaylistItem item, PositionCallbacks.Listener listener, int position) {
        loadEntityDetails(item, listener);
    }

    @Override
    public void showFollowButton(int followStatus, UserProfile user, FollowButton button, int position, PositionCallbacks.Listener listener) {
        // The request is built from the username alone. The FollowResponseCallback carries the
        // button, user and position so the result can update that button.
        onFollowResult(FollowRequest.create(user.getUsername()), new FollowResponseCallback(this, button, user, listener, position));
    }

    @Override
    public void bindFollowButton(UserSuggestionView view, UserProfile user, FollowButton.FollowListener listener) {
        // This sends the same request as showFollowButton, but the result goes to
        // UnfollowRequestCallback and the suggestion's FollowListener instead of a button.
        onFollowResult(FollowRequest.create(user.getUsername()), new UnfollowRequestCallback(this, user, listener));
    }

    // the last card of a collection is shown: load the next page from the cursor
    @Override
    public void bindAdapter(PostCollectionAdapter adapter, StreamEntity entity, BaseContent content, String cursor, PositionCallbacks.Listener listener) {
        // The cursor is sent with the entity id, and it is also handed to the callback along with
        // the adapter that will receive the page.
        onFollowResult(new ColabGetCollectionRequest(entity.getEntityId(), cursor), new StreamLoadCallback2(this, adapter, cursor));
    }

    @Override
    public void showEntity(StreamEntity entity) {
        // showEntity, showEntityInfo, showEntityMenu and showEntityOptions all just open the
        // entity; the extra content argument is ignored.
        openEntity(entity);
    }

    @Override
    public void showEntityInfo(StreamEntity entity, Collab collab) {
        openEntity(entity);
    }

    @Override
    public void showEntityMenu(StreamEntity entity, LiveEntity live) {
        openEntity(entity);
    }

    @Override
    public void showEntityOptions(StreamEntity entity, Video video) {
        openEntity(entity);
    }

    // collaborate on a completed collab
    @Override
    public void showEntityDetail(StreamEntity entity, CollabParent collabParent) {
        // Permission request 1 pairs with VideoColabLauncher, and request 2 in hideEntity pairs
        // with StreamLoadCallback. The codes keep the two pending actions apart.
        requestPermission(1, new VideoColabLauncher(this, collabParent));
    }

    // the collaborations of a post
    @Override
    public void highlightEntity(StreamEntity entity) {
        startActivity(VideoCollaborationsActivity.createIntent(this, entity.getEntityId()));
    }

    // save the post's media to the device
    @Override
    public void hideEntity(StreamEntity entity) {
        requestPermission(2, new StreamLoadCallback(this, entity));
    }

    @Override
    public void removeEntity(StreamEntity entity) {
        // Removal and dismissal are handled the same way here.
        removeFromLists(entity);
    }

    @Override
    public void dismissEntity(StreamEntity entity) {
        removeFromLists(entity);
    }

    @Override
    public void showEntityFrom(StreamEntity entity, String username) {
        // Only the username is passed on; the entity is not used.
        onCancel(username);
    }

    @Override
    public void showFollowDialog(String id, UsersListFragment.ListType listType) {
        // The id and list type are forwarded with a null third argument.
        onSendRequest(id, listType, null);
    }

    /**
     * This host shows no empty state, so both calls do nothing.
     */
    @Override
    public void showEmpty() {
    }

    @Override
    public void hideEmpty() {
    }

    final void loadStream(StreamEntity entity) {
        // The URL stays null for any media that is neither a PictureEntity nor a Video, and in
        // that case nothing is saved.
        String url = null;
        if (entity.getMedia() instanceof PictureEntity) {
            url = ((PictureEntity) entity.getMedia()).getUrl();
        } else if (entity.getMedia() instanceof Video) {
            url = ((Video) entity.getMedia()).getUrl();
        }
        if (url != null) {
            SimpleFileSaver saver = new SimpleFileSaver(this, url, new MediaSaveCallback(this));
            // The saver is wrapped in RefreshCallback2 and handed to onGifClick before start() is
            // called, so that hookup exists before the download begins.
            onGifClick(new RefreshCallback2(this, saver));
            saver.start();
        }
    }

    final void hideProgress() {
        hideCancelableLoading();
    }
}
