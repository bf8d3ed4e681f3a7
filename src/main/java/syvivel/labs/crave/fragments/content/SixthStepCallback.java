/*
 * Delayed callback that, on timeout, moves the given MediaFragment into its E idle state.
 */
package syvivel.labs.crave.fragments.content;

class SixthStepCallback implements MediaFragment.DelayedCallback {
    final MediaFragment fragment;

    SixthStepCallback(MediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeout() {
        fragment.enterStateEIdle();
    }
}
