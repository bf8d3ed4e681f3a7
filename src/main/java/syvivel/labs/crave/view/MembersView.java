/*
 * Screen contract for share targets: the list itself, link and unlink results by user and network
 * name, numeric error codes and plain messages.
 */
package syvivel.labs.crave.view;

import java.util.List;

import syvivel.labs.crave.entities.ShareItem;

public interface MembersView {
   public void showMembers(List<ShareItem> members);

   public void showLoadFailed(String message);

   public void showLinked(String userName, String networkName);

   public void showUnlinked(String userName, String networkName);

   public void showErrorCode(int code);

   public void showMessage(String message);
}
