/*
 * A counting text view that tracks elapsed time, adding one second on each onTick and splitting
 * the total into hours, minutes and seconds.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.util.AttributeSet;

public class TimerView extends CountingTextView {
	int hours, minutes, seconds;
	private int elapsedSeconds;
	
	public TimerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	 
	public TimerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onTick() {
	    elapsedSeconds++;

        // For example, 3725 seconds gives 1 hour, 62 - 60 = 2 minutes and 3725 - 3720 = 5 seconds.
        hours = elapsedSeconds / 3600;
        minutes = (elapsedSeconds / 60) - (hours * 60);
        seconds = elapsedSeconds - ((minutes * 60) + (hours * 3600));

        post(new CountdownTextUpdater(this));
	}
}
