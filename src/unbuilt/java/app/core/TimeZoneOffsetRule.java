/*
 * Prints a calendar's total offset from UTC, zone plus daylight saving, as Z or as a signed hours
 * field, optionally followed by minutes. Three shared instances cover hours only, hours and
 * minutes, and hours, colon and minutes. tokenLength picks the form and also serves as the length
 * estimate.
 */
package app.core;

import cn.hutool.core.date.format.FastDatePrinter;

import java.io.IOException;
import java.util.Calendar;

public final class TimeZoneOffsetRule implements DatePrinterRule {
    public static final TimeZoneOffsetRule HOUR;
    public static final TimeZoneOffsetRule HOUR_MINUTE;
    public static final TimeZoneOffsetRule HOUR_MINUTE_COLON;
    public final int tokenLength;

    static {
        HOUR = new TimeZoneOffsetRule(3);
        HOUR_MINUTE = new TimeZoneOffsetRule(5);
        HOUR_MINUTE_COLON = new TimeZoneOffsetRule(6);
    }

    public TimeZoneOffsetRule(int tokenLength) {
        this.tokenLength = tokenLength;
    }

    @Override
    public final int estimateLength() {
        return tokenLength;
    }

    @Override
    public final void appendTo(Appendable buf, Calendar calendar) throws IOException {
        int offset = calendar.get(Calendar.ZONE_OFFSET) +
                calendar.get(Calendar.DST_OFFSET);
        // A zero offset prints only "Z", whatever the token length.
        if (offset == 0) {
            buf.append("Z");
            return;
        }

        int hours;
        if (offset < 0) {
            buf.append('-');
            offset = -offset;
        } else {
            buf.append('+');
        }
        // For example, -5:30 is -19,800,000 ms: '-' is written first, then 19,800,000 / 3,600,000
        // = 5 hours and 330 - 300 = 30 minutes. That gives -05, -0530 or -05:30.
        hours = offset / 3600000;
        FastDatePrinter.appendDigits(buf, hours);
        if (tokenLength < 5) {
            return;
        }
        if (tokenLength == 6) {
            buf.append(':');
        }
        FastDatePrinter.appendDigits(buf, (offset / 60000 - 60 * hours));

    }
}
