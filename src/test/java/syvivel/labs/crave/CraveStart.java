package syvivel.labs.crave;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import syvivel.labs.crave.activities.SplashActivity;

/** The start: the backend stand-in, then the app from its launcher, printing each screen it reaches. */
@RunWith(RobolectricTestRunner.class)
public class CraveStart {

    @Test
    public void start() throws Exception {
        AppDriver.startBackend();
        Activity screen = AppDriver.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        while (screen != null) {
            System.out.println("== " + screen.getClass().getSimpleName() + " " + AppDriver.texts(screen));
            // The wait for each screen comes from the crave.wait property, 5000 ms by default. The
            // run ends when no new screen starts within it.
            screen = AppDriver.followNext(Long.getLong("crave.wait", 5000));
        }
    }
}
