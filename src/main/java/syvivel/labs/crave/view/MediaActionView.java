/*
 * Screen contract for showing a stream entity alongside either an ad unit or a media fragment,
 * with liked-state and restore-complete updates.
 */
package syvivel.labs.crave.view;

import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.content.AdUnit;
import syvivel.labs.crave.fragments.content.MediaFragment;

public interface MediaActionView {

   public void showMedia(StreamEntity profileInfo, AdUnit adUnit);

   public void showMedia(StreamEntity profileInfo, MediaFragment additionalInfo);

   public void showRestoreComplete();

   public void setLiked(boolean liked);
}
