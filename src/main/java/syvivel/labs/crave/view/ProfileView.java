/*
 * Screen contract that shows a stream entity as a profile, or an error.
 */
package syvivel.labs.crave.view;

import syvivel.labs.crave.entities.StreamEntity;

public interface ProfileView {
   public void showProfile(StreamEntity profileInfo);

   public void showError(Exception error);
}
