/*
 * Runnable that turns off the broadcast fragment's loading indicator, catching any exception so it
 * is logged instead of reaching the caller.
 */
package syvivel.labs.crave.fragments;

import android.util.Log;

class BroadcastLoadingTask implements Runnable {
	final CraveBroadcastFragment fragment;

	BroadcastLoadingTask(CraveBroadcastFragment fragment) { this.fragment = fragment; }

	@Override
	public void run() {
		try {

			fragment.showLoading(false);
		} catch (Exception e) {
			Log.e("BroadcastFragment", "onBroadcastIsLiveException", e);
		}
	}
}
