/*
 * Contract for a followers screen that receives result lists, id lists, and message or error
 * strings.
 */
package syvivel.labs.crave.view;

import java.util.List;

import syvivel.labs.crave.entities.SearchResultGif;

public interface FollowersView {

   public void showFollowers(List<SearchResultGif> followers);

   public void showIds(List<String> ids);

   public void showMessage(String message);

   public void showError(String message);
}
