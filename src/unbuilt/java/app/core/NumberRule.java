/*
 * Formats one calendar field as decimal digits for a date printer. padMode chooses between two
 * padding styles, and the Calendar overload reads the field and delegates to the int overload.
 */
package app.core;

import cn.hutool.core.date.format.FastDatePrinter;

import java.io.IOException;
import java.util.Calendar;

public final class NumberRule implements FormatRule {
    public final int padMode;
    public final int calendarField;

    public NumberRule(int calendarField, int padMode) {
        this.padMode = padMode;
        this.calendarField = calendarField;
    }

    @Override
    public final int estimateLength() {
        switch (padMode) {
            // Mode 0 estimates two characters; any other mode estimates four.
            case 0: return 2;
            default: return 4;
        }
    }

    @Override
    public final void appendTo(Appendable buf, int value) throws IOException {
        switch (padMode) {
            case 0:
                // Mode 0 uses appendDigits for values under 100; larger values go through
                // appendFullDigits with 2 as its last argument.
                if (value < 100) {
                    FastDatePrinter.appendDigits(buf, value);
                } else {
                    FastDatePrinter.appendFullDigits(buf, value, 2);
                }
                return;
            default:
                if (value < 10) {
                    // A value under 10 is written as one char; 48 is the code of the character 0,
                    // so 7 becomes "7" with no leading zero.
                    buf.append((char) (value + 48));
                } else if (value < 100) {
                    FastDatePrinter.appendDigits(buf, value);
                } else {
                    FastDatePrinter.appendFullDigits(buf, value, 1);
                }
                return;
        }
    }

    @Override
    public final void appendTo(Appendable buf, Calendar calendar) throws IOException {
        int padMode = this.padMode;
        int calendarField = this.calendarField;
        // Both branches do the same thing: read the field from the calendar and pass it to the int
        // overload.
        switch (padMode) {
            case 0: appendTo(buf, calendar.get(calendarField)); break;
            default: appendTo(buf, calendar.get(calendarField)); break;
        }
    }
}
