/*
 * Delayed callback that moves the given MediaFragment into the D idle state when its timeout
 * fires.
 */
package syvivel.labs.crave.fragments.content;

class FifthStepCallback implements MediaFragment.DelayedCallback {
    final MediaFragment fragment;

    FifthStepCallback(MediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeout() {
        fragment.enterStateDIdle();
    }
}
