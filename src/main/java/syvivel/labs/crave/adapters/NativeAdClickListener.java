/*
 * Turns a single tap on a native ad into a listener callback carrying an Extras tagged
 * "native_ad_click".
 */
package syvivel.labs.crave.adapters;

import syvivel.labs.crave.entities.Extras;
import syvivel.labs.crave.gif.TapDetector;

class NativeAdClickListener implements TapDetector.TapListener {
    final PostStreamAdapter owner;

    NativeAdClickListener(PostStreamAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onSingleTap() {
        // Taps are ignored while no listener is set.
        if (owner.listener != null) {
            owner.listener.onNativeAdClicked(new Extras("native_ad_click"));
        }
    }
}
