/*
 * Runs under Robolectric and reads entries back from ShadowLog. Checks how java.util.logging
 * levels map to Android log priorities, what reaches the log for a tag, and when a null tag is
 * accepted.
 */
package app.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.util.List;
import java.util.logging.Level;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AndroidLoggerTest {
    @Test
    public void levelsMapToAndroidPriorities() {
        // FINER maps to VERBOSE, while FINE and CONFIG both map to DEBUG.
        assertEquals(Log.VERBOSE, AndroidLogger.toAndroidPriority(Level.FINER));
        assertEquals(Log.DEBUG, AndroidLogger.toAndroidPriority(Level.FINE));
        assertEquals(Log.DEBUG, AndroidLogger.toAndroidPriority(Level.CONFIG));
        assertEquals(Log.INFO, AndroidLogger.toAndroidPriority(Level.INFO));
        assertEquals(Log.WARN, AndroidLogger.toAndroidPriority(Level.WARNING));
        assertEquals(Log.ERROR, AndroidLogger.toAndroidPriority(Level.SEVERE));
    }

    @Test
    public void writesToTheAndroidLogExceptAtLevelOff() {
        AndroidLogger logger = new AndroidLogger("Bus", 0);
        logger.log(Level.WARNING, "plain");
        logger.log(Level.SEVERE, "failed", new IllegalStateException("boom"));
        // Level.OFF writes nothing, so only the two earlier messages reach the Bus tag.
        logger.log(Level.OFF, "hidden");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Bus");
        assertEquals(2, logs.size());
        assertEquals(Log.WARN, logs.get(0).type);
        assertEquals("plain", logs.get(0).msg);
        assertEquals(Log.ERROR, logs.get(1).type);
        // A thrown value is appended after a newline as its stack trace, starting with the
        // exception class and its message.
        assertTrue(logs.get(1).msg.startsWith("failed\njava.lang.IllegalStateException: boom"));
    }

    @Test
    public void onlyKindOneAcceptsANullTag() {
        // The second constructor argument decides tag handling: kind 0 requires a tag, while kind
        // 1 accepts null.
        assertThrows(NullPointerException.class, () -> new AndroidLogger(null, 0));
        new AndroidLogger(null, 1);
    }
}
