package syvivel.labs.crave;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    @After
    public void tearDown() throws Exception {
        AppDriver.reset();
    }

    @Test
    public void readsShippedConfigFile() {
        AppConfig config = AppConfig.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("crave", config.getId());
        assertEquals("", config.getAnalyticsId());
    }
}
