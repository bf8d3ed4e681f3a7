/*
 * Screen contract for showing a user's notification or a message.
 */
package syvivel.labs.crave.view;

import syvivel.labs.crave.entities.UserProfile;

public interface NotificationsView {
   void showNotification(UserProfile user);

   void showMessage(String message);
}
