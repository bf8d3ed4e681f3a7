/*
 * Delayed callback that moves the given MediaFragment into the A idle state when its timeout
 * fires.
 */
package syvivel.labs.crave.fragments.content;

class ThirdStepCallback implements MediaFragment.DelayedCallback {
    final MediaFragment fragment;

    ThirdStepCallback(MediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeout() {
        fragment.enterStateAIdle();
    }
}
