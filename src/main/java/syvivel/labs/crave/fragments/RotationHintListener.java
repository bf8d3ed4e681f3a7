/*
 * Sensor listener that shows a rotate-device hint when the first sensor value leaves the range -3
 * to 3 and hides both hints when it returns. A switch between the two states takes effect only
 * after more than five consecutive readings in the new state, and lastState stops repeat updates
 * once a state is applied.
 */
package syvivel.labs.crave.fragments;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.View;

import com.khittv.khittv.R;

class RotationHintListener implements SensorEventListener {
	final CraveBroadcastFragment fragment;

	final int threshold;
	int[] counts;
	int lastState;

	RotationHintListener(CraveBroadcastFragment fragment) {
		this.fragment = fragment;
		threshold = 5;
		counts = new int[] {0, 0};
		lastState = -1;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Returns early while the fragment is detached or either hint view is absent from the
		// current activity layout.
		if (fragment.getActivity() == null) return;
		if (fragment.getActivity().findViewById(R.id.rotateDeviceHintLeft) == null) return;
		if (fragment.getActivity().findViewById(R.id.rotateDeviceHintRight) == null) return;

		if (event.values[0] < -3f || event.values[0] > 3f) {
			int n = 1;

			// Example: from lastState -1, six readings at 4 raise counts[1] from 1 to 6; the sixth
			// exceeds the threshold of 5, shows the right hint and sets lastState to 1.
			if (lastState != n && recordDirection(n)) {
				if (event.values[0] < -1f)
				{
					View leftHint = fragment.getActivity().findViewById(R.id.rotateDeviceHintLeft);
					leftHint.setVisibility(View.VISIBLE);
				}
				else
				{
					View rightHint = fragment.getActivity().findViewById(R.id.rotateDeviceHintRight);
					rightHint.setVisibility(View.VISIBLE);
				}

				lastState = n;
			}

		} else {
			int h = 0;

			if (lastState != h && recordDirection(h)) {
				fragment.getActivity().findViewById(R.id.rotateDeviceHintLeft).setVisibility(View.GONE);
				fragment.getActivity().findViewById(R.id.rotateDeviceHintRight).setVisibility(View.GONE);

				lastState = h;
			}
		}
	}

	// Counts consecutive readings in one state and resets the other; true once the state is stable
	private boolean recordDirection(int h) {
		counts[h]++;
		counts[h == 0 ? 1 : 0] = 0;

		return counts[h] > threshold;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) { }
}
