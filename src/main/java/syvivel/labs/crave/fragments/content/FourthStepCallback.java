/*
 * Delayed callback that moves the given MediaFragment into the C idle state when its timeout
 * fires.
 */
package syvivel.labs.crave.fragments.content;

class FourthStepCallback implements MediaFragment.DelayedCallback {
    final MediaFragment fragment;

    FourthStepCallback(MediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeout() {
        fragment.enterStateCIdle();
    }
}
