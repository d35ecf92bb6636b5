/*
 * Checks how the app's start sets the logger's access level from the logger_allowed_devices remote
 * config entry, keyed by this device's ANDROID_ID. Before each test it waits for the app's own
 * start to mark the logger ready, sets the device id, and attaches a java.util.logging handler
 * that records messages from the GENERATOR-v2 logger. startWith sets the remote config test
 * values, runs SuspendDispatchRunner again inside runBlocking and returns the last message
 * recorded. tearDown detaches the handler and clears the test values so one test's setup does not
 * carry into the next.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.example.general.App;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The start sets the logger's access level from the remote config "logger_allowed_devices" entry
 * of this device's id.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupLoggerLevelTest {
    /**
     * A synchronized list, as publish runs on whichever thread does the logging.
     */
    private final List<String> logged = Collections.synchronizedList(new ArrayList<>());
    private final Handler handler = new Handler() {
        @Override
        public void publish(LogRecord record) {
            logged.add(record.getMessage());
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };
    private App app;

    @Before
    public void awaitStart() throws Exception {
        app = (App) RuntimeEnvironment.getApplication();
        AppStateSource state = (AppStateSource) app.analyticsLazy.getValue();
        // Polls up to 500 times with 10 ms sleeps, about 5 seconds, for loggerReady; the assertion
        // below fails the setup if it never turned true.
        for (int i = 0; i < 500 && !state.getLoggerStateHolder().getLoggerReady().getValue(); i++) {
            Thread.sleep(10);
        }
        assertTrue("the start finished", state.getLoggerStateHolder().getLoggerReady().getValue());
        // The device id is set after the first start has finished, so only the run in startWith
        // reads device-1.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // The handler is attached after the wait, so messages from the first start are not
        // recorded.
        java.util.logging.Logger.getLogger("GENERATOR-v2").addHandler(handler);
    }

    @After
    public void tearDown() {
        java.util.logging.Logger.getLogger("GENERATOR-v2").removeHandler(handler);
        FirebaseRemoteConfig.setTestValues(null);
    }

    @Test
    public void listedDevEntryGivesDev() throws Exception {
        // A DEV entry for device-1 must make the last message report access level DEV.
        assertEquals("Logger initialized with access level: DEV", startWith("{\"device-1\": {\"brand\": \"b\", \"model\": \"m\", \"accessLevel\": \"DEV\", \"description\": \"d\"}}"));
    }

    @Test
    public void unlistedDeviceGivesDisabled() throws Exception {
        // The only entry is for device-2, so this device is not listed: nothing is logged and
        // logging is not allowed.
        startWith("{\"device-2\": {\"brand\": \"b\", \"model\": \"m\", \"accessLevel\": \"dev\", \"description\": \"d\"}}");
        assertTrue(logged.isEmpty());
        assertEquals(false, com.example.common.logger.Logger.INSTANCE.loggingAllowed());
    }

    private String startWith(String allowedDevices) throws Exception {
        FirebaseRemoteConfig.setTestValues(Collections.singletonMap("logger_allowed_devices", allowedDevices));
        // runBlocking is called from Java with an empty context and SuspendDispatchRunner as the
        // block, so it returns only after the start has run again.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new SuspendDispatchRunner(app, null, 0));
        // Gives null when nothing was logged, otherwise the latest message.
        return logged.isEmpty() ? null : logged.get(logged.size() - 1);
    }
}
