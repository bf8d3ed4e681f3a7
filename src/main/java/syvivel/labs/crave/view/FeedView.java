package syvivel.labs.crave.view;

import java.util.List;

import syvivel.labs.crave.entities.content.Poll;
import syvivel.labs.crave.message.ChatMessage;
import syvivel.labs.crave.message.LiveNode;

public interface FeedView {
   void setLoading(boolean mode);

   void updateCount(int count);

   void showNoMore();

   void setEmpty(boolean mode);

   void clearItems();

   void addItem(ChatMessage message);

   void removeItem(int position);

   void onRefresh();

   void setRefreshing(boolean mode);

   void hideProgress();

   void showProgress();

   void onLoaded();

   void scrollToTop();

   void finishView();

   void setEnabled(boolean mode);

   void showPost(LiveNode item);

   void removePost(LiveNode item);

   void removePostTitled(LiveNode node, String title);

   void showItems(List<ChatMessage> items);

   void showOffline();

   void hideOffline();

   void showPostTitled(LiveNode item, String title);

   void showSaved(String title, String reason, boolean mode);

   void showDetail(ChatMessage item);

   void showUser(Poll poll);

   void showEditor(ChatMessage item);

   void showPair(String title, String reason);

   void showMenu(ChatMessage item);

   void setVisible(boolean mode);

   void showImageSize(int[] size);
}
