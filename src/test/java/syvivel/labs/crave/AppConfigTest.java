package syvivel.labs.crave;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppConfigTest {

    @Test
    public void readsShippedConfigFile() {
        AppConfig config = AppConfig.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("crave", config.getId());
        assertEquals("", config.getAnalyticsId());
    }
}
