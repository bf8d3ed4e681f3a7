/*
 * Contract for a following screen that receives media lists, id lists, and message or error
 * strings.
 */
package syvivel.labs.crave.view;

import java.util.List;

import syvivel.labs.crave.entities.MediaFile;

public interface FollowingView {

   public void showFollowing(List<MediaFile> following);

   public void showIds(List<String> ids);

   public void showMessage(String message);

   public void showError(String message);
}
