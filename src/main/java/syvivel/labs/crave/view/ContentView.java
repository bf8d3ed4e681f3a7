/*
 * Receives DistributorPresenter's results: account lists, link outcomes, and numeric codes such as
 * 10 or the request codes 12 and 13.
 */
package syvivel.labs.crave.view;

import java.util.List;

import syvivel.labs.crave.entities.SocialAccount;

public interface ContentView {
   public void showMembers(List<SocialAccount> members);

   public void showLinkError(String userName);

   public void showLinked(String userName, String networkName);

   public void showErrorCode(int code);

   public void showRestoreComplete();
}
