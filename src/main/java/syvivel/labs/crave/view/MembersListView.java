/*
 * Screen contract for a social-account list that can be replaced or extended, plus numeric error
 * codes.
 */
package syvivel.labs.crave.view;

import java.util.List;

import syvivel.labs.crave.entities.SocialAccount;

public interface MembersListView {
   public void showMembers(List<SocialAccount> members);

   public void showErrorCode(int code);

   public void appendMembers(List<SocialAccount> items);
}
