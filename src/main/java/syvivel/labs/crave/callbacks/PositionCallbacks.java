/*
 * Holds a nested listener through which a list reports an action on, or the addition of, a
 * playlist item at a position.
 */
package syvivel.labs.crave.callbacks;

import syvivel.labs.crave.gif.PlaylistItem;

public class PositionCallbacks {

    public interface Listener{
        void onAction(int position, PlaylistItem item);
        void onItemAdded(int i, PlaylistItem listItem);
    }
}
