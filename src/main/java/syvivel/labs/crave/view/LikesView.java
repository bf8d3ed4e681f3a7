/*
 * Screen contract for a list of social accounts, with empty and restore-complete states.
 */
package syvivel.labs.crave.view;

import java.util.List;

import syvivel.labs.crave.entities.SocialAccount;

public interface LikesView {
   public void showLikes(List<SocialAccount> members);

   public void showRestoreComplete();

   public void showEmpty();
}
