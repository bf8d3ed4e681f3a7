/*
 * Delayed callback that, on timeout, moves the given MediaFragment into its D idle state.
 */
package syvivel.labs.crave.fragments.content;

class FirstStepCallback implements MediaFragment.DelayedCallback {
    final MediaFragment fragment;

    FirstStepCallback(MediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeout() {
        fragment.enterStateDIdle();
    }
}
