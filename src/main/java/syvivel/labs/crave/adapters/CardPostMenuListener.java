/*
 * Maps a post card menu's actions onto the stream adapter. VIEW, COLAB and SAVE_MEDIA call
 * adapter.listener directly. DELETE, PUBLISH, BLOCK and REPORT become numeric codes, wrapped in a
 * PlaylistItem and sent to actionListener with the card position. Menu show and hide events are
 * forwarded as expanded and dismissed.
 */
package syvivel.labs.crave.adapters;

import syvivel.labs.crave.customviews.CardPostMenuView;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.gif.PlaylistItem;

class CardPostMenuListener implements CardPostMenuView.PostMenuListener {
    final PostStreamAdapter     adapter;

    final int                   position;


    CardPostMenuListener(PostStreamAdapter adapter, int position) {
        this.adapter  = adapter;
        this.position = position;
    }

    @Override
    public void onMenuHidden() {
        // adapter.listener is called without a null check everywhere in this class, so it must be
        // set while a menu can be opened.
        adapter.listener.onPostMenuDismissed();
    }

    @Override
    public void onMenuAction(CardPostMenuView.PostMenuListener.MenuAction action, StreamEntity entity) {
        // 0 means "nothing to send". It stays 0 for the direct-call cases and for any action
        // without a case.
        int selectedActionId = 0;
        switch (action) {
            case VIEW:
                adapter.listener.onEntityClick(entity);
                break;

            case DELETE:
                selectedActionId = 1;
                break;

            case PUBLISH:
                selectedActionId = 3;
                break;

            case BLOCK:
                selectedActionId = 2;
                break;

            case REPORT:
                selectedActionId = 12;
                break;

            case COLAB:
                adapter.listener.onCollabPost(entity);
                break;

            case SAVE_MEDIA:
                adapter.listener.onSaveMedia(entity);
                break;
        }

        // Example: PUBLISH sets 3, so a PlaylistItem with code 3 reaches actionListener, while
        // VIEW leaves 0 and returns here after its direct call.
        if (selectedActionId == 0)
            return;

        PlaylistItem item = new PlaylistItem(entity, selectedActionId);
        adapter.actionListener.onAction(position, item);
    }

    @Override
    public void onMenuShown() {
        adapter.listener.onPostMenuExpanded();
    }

}
