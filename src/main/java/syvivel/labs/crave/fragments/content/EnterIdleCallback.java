/*
 * Delayed callback whose onTimeout moves the fragment into state A Idle; enterStateA posts it
 * through showPost.
 */
package syvivel.labs.crave.fragments.content;

class EnterIdleCallback implements MediaFragment.DelayedCallback {

    final MediaFragment fragment;

    EnterIdleCallback(MediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeout() {
        fragment.enterStateAIdle();
    }
}
