/*
 * Delayed callback that moves the given MediaFragment into the E idle state when its timeout
 * fires.
 */
package syvivel.labs.crave.fragments.content;

class SecondStepCallback implements MediaFragment.DelayedCallback {
    final MediaFragment fragment;

    SecondStepCallback(MediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeout() {
        fragment.enterStateEIdle();
    }
}
