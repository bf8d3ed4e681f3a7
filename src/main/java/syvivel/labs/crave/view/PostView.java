/*
 * Upload presenters call onStart, then report whole-percent progress, then a post or an error.
 */
package syvivel.labs.crave.view;

import syvivel.labs.crave.entities.StreamEntity;

public interface PostView {
   void showProgress(int progress);

   void onStart();

   void showError(Exception error);

   void showPost(StreamEntity item);
}
