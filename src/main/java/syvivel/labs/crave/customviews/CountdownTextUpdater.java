/*
 * Runnable that writes the TimerView's hours, minutes and seconds fields into its text, padding
 * each value below 10 with a leading zero. The hours part appears only when hours is above zero,
 * so 0h 5m 7s shows "05:07" and 1h 5m 7s shows "01:05:07".
 */
package syvivel.labs.crave.customviews;

class CountdownTextUpdater implements Runnable {
    final TimerView timer;

    CountdownTextUpdater(TimerView timerView) {
        this.timer = timerView;
    }

    @Override
    public void run() {
        String formattedSeconds = String.valueOf(this.timer.seconds);
        String formattedMinutes = String.valueOf(this.timer.minutes);
        String formattedHours = String.valueOf(this.timer.hours);
        if (this.timer.minutes < 10) {
            formattedMinutes = "0" + formattedMinutes;
        }
        if (this.timer.seconds < 10) {
            formattedSeconds = "0" + formattedSeconds;
        }
        if (this.timer.hours > 0) {
            if (this.timer.hours < 10) {
                formattedHours = "0" + formattedHours;
            }
            this.timer.setText(formattedHours + ":" + formattedMinutes + ":" + formattedSeconds);
            return;
        }
        this.timer.setText(formattedMinutes + ":" + formattedSeconds);
    }
}
