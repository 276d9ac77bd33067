/*
 * Adapts EventBus logging to the Android log by mapping java.util.logging levels to Android
 * priorities and writing under a fixed tag; messages at Level.OFF are dropped.
 */
package app.text;

import android.util.Log;

import java.util.logging.Level;

import org.greenrobot.eventbus.Logger;

public final class AndroidLogger implements Logger {
    public final String tag;

    public AndroidLogger(String tag, int kind) {
        // Only kinds other than 1 require a non-null tag.
        if (kind != 1) {
            if (tag == null) {
                throw new NullPointerException();
            }
            this.tag = tag;
            return;
        }
        this.tag = tag;
    }

    @Override // eventbus.Logger
    public final void log(Level level, String message) {
        if (level != Level.OFF) {
            Log.println(toAndroidPriority(level), this.tag, message);
        }
    }

    @Override // eventbus.Logger
    public final void log(Level level, String message, Throwable throwable) {
        if (level != Level.OFF) {
            int androidPriority = toAndroidPriority(level);
            String logTag = this.tag;
            // message must be non-null because its length sizes the buffer; the stack trace
            // follows on a new line.
            StringBuilder sb = new StringBuilder(message.length() + 21);
            sb.append(message);
            sb.append("\n");
            sb.append(Log.getStackTraceString(throwable));
            Log.println(androidPriority, logTag, sb.toString());
        }
    }

    /**
     * Thresholds follow the standard Level values. FINEST and FINER (300, 400) give VERBOSE, FINE
     * and CONFIG (500, 700) give DEBUG, INFO (800) gives INFO, WARNING (900) gives WARN, and
     * SEVERE (1000) or higher gives ERROR.
     */
    public static int toAndroidPriority(Level level) {
        int intValue = level.intValue();
        if (intValue < 800) {
            if (intValue < 500) {
                return Log.VERBOSE;
            }
            return Log.DEBUG;
        } else if (intValue < 900) {
            return Log.INFO;
        } else {
            if (intValue < 1000) {
                return Log.WARN;
            }
            return Log.ERROR;
        }
    }
}
