/*
 * Ends an app session when run, logs its length in seconds and sends it to AnalyticsTracker, which
 * is flushed right away.
 */
package syvivel.labs.crave.activities;

import syvivel.labs.crave.presenter.AnalyticsTracker;
import syvivel.labs.crave.gif.Logger2;

class SessionEndRunnable implements Runnable {
    final CraveActivity session;

    SessionEndRunnable(CraveActivity session) {
        this.session = session;
    }

    @Override
    public void run() {
        // Runs only while no activity is resumed and a start time is recorded. Zeroing the start
        // time makes a later run a no-op. For example, a start at 10,000 ms and a run at 75,500 ms
        // report 65 seconds, because integer division truncates.
        if (!CraveActivity.isResumed && CraveActivity.sessionStartTime > 0) {
            long sessionDuration = System.currentTimeMillis() - CraveActivity.sessionStartTime;
            CraveActivity.sessionStartTime = 0;

            Logger2.log("session ended." + " duration: " + sessionDuration/1000 + " sec");
            AnalyticsTracker.getInstance().trackSession((int)(sessionDuration / 1000));
            AnalyticsTracker.getInstance().flush();
        }
    }
}
