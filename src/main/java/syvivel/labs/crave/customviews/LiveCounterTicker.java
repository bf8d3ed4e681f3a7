/*
 * One tick of a LiveCounter: it decrements the count, replays the scale animation, shows the new
 * value and reports it to the counter listener. For example, a count of 3 displays "2" and calls
 * onCount(2).
 */
package syvivel.labs.crave.customviews;

class LiveCounterTicker implements Runnable {

	final LiveCounter counter;

	LiveCounterTicker(LiveCounter aLiveCounter) {
		this.counter = aLiveCounter;
	}

	@Override
	public void run() {
		counter.count--;
		counter.startAnimation(counter.scaleAnimation);
		counter.setText(String.valueOf(counter.count));
		if (counter.counterListener != null) {
			counter.counterListener.onCount(counter.count);
		}
	}
}
