package com.torvetec.common.utlil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times as the server sends them: "yyyy-MM-dd HH:mm:ss" in the device's time zone.
 */
public class TimeFormatUtils {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Milliseconds since the epoch, or 0 when the text is null or not in that form.
     */
    public static long getLongTime(String time) {
        if (time == null) {
            return 0;
        }
        try {
            // A new SimpleDateFormat is made per call, since one instance must not be shared
            // between threads. parse reads from the start of the text and ignores anything after a
            // match.
            return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(time.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * The current time in that form.
     */
    public static String getFormatTime() {
        // The result uses the device's default time zone, the same one getLongTime parses with.
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date());
    }
}
