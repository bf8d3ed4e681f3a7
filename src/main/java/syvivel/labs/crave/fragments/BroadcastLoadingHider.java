/*
 * Runnable that turns off the broadcast fragment's loading indicator each time it runs.
 */
package syvivel.labs.crave.fragments;

class BroadcastLoadingHider implements Runnable {
	final CraveBroadcastFragment fragment;

	BroadcastLoadingHider(CraveBroadcastFragment fragment) { this.fragment = fragment; }

	@Override
	public void run() {
		fragment.showLoading(false);
	}
}
