/*
 * Turns a UTC timestamp string into epoch milliseconds; null or unparseable input gives 0, the
 * same value as the epoch itself.
 */
package app.auth.internal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads the service's RFC 3339 timestamps.
 */
public final class Timestamps {
    private Timestamps() {
    }

    /**
     * @return the time in milliseconds since the epoch, or 0 for a missing or unreadable value.
     */
    public static long parse(String timestamp) {
        if (timestamp == null) {
            return 0;
        }
        // A new format is made per call because SimpleDateFormat is not thread-safe; the pattern
        // needs whole seconds and a literal Z, so fractional seconds or a numeric offset give 0.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(timestamp).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
