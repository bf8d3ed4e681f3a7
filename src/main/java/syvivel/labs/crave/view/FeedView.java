/*
 * Contract for a live chat feed screen. Presenters push loading, refreshing, empty, enabled and
 * visible states to it. They add, remove, edit and show chat messages and live posts. They report
 * likes, sends, validation, message updates, blocking and unblocking through paired success and
 * failure callbacks. It also receives polls and image sizes.
 */
package syvivel.labs.crave.view;

import java.util.List;

import syvivel.labs.crave.entities.content.Poll;
import syvivel.labs.crave.message.ChatMessage;
import syvivel.labs.crave.message.LiveNode;

public interface FeedView {
   void setLoading(boolean mode);

   void updateCount(int count);

   void onUnlikeSuccess();

   void setEmpty(boolean mode);

   void onLikeSuccess();

   void addItem(ChatMessage message);

   void removeItem(int position);

   void onValidated();

   void setRefreshing(boolean mode);

   void onContentLoadFailed();

   void onSendRejected();

   void onValidationFailed();

   void onLikeError();

   void onUnlikeError();

   void setEnabled(boolean mode);

   void showPost(LiveNode item);

   void removePost(LiveNode item);

   void removePostTitled(LiveNode node, String title);

   void showItems(List<ChatMessage> items);

   void onMessageUpdateFailed();

   void onBlockFailed();

   void showPostTitled(LiveNode item, String title);

   void onUserBlocked(String title, String reason, boolean mode);

   void showDetail(ChatMessage item);

   void onPollLoaded(Poll poll);

   void showEditor(ChatMessage item);

   void onUserUnblocked(String title, String reason);

   void onMessageUpdated(ChatMessage item);

   void setVisible(boolean mode);

   void showImageSize(int[] size);
}
