/*
 * Forwards a MediaFragment delayed-callback timeout to its owner, which then calls enterStateCIdle
 * on that fragment.
 */
package syvivel.labs.crave.fragments.content;

class CompletionCallbackAdapter implements MediaFragment.DelayedCallback {
    final MediaFragment owner;

    CompletionCallbackAdapter(MediaFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeout() {
        owner.enterStateCIdle();
    }
}
