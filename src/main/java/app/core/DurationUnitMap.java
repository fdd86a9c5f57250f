/*
 * Maps kotlin.time.DurationUnit ordinals to case numbers 1 to 7, so a switch can branch on units
 * through the table. Each assignment sits in its own try block, so a constant missing at run time
 * leaves its slot at 0 instead of failing the class load.
 */
package app.core;

import kotlin.time.DurationUnit;

public abstract class DurationUnitMap {
    public static final int[] $SwitchMap$kotlin$time$DurationUnit;

    static {
        int[] map = new int[DurationUnit.values().length];
        try {
            map[DurationUnit.DAYS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[DurationUnit.HOURS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[DurationUnit.MINUTES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[DurationUnit.SECONDS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[DurationUnit.MILLISECONDS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[DurationUnit.NANOSECONDS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            // MICROSECONDS gets 7, after NANOSECONDS, so the case numbers follow listing order
            // rather than unit size.
            map[DurationUnit.MICROSECONDS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$kotlin$time$DurationUnit = map;
    }
}
