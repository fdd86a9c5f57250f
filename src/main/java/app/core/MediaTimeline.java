/*
 * Partial media3 Timeline whose subclasses supply window and period data through getWindowAt,
 * getPeriod and related abstract methods. Navigation treats windows as a plain sequence from 0 to
 * count-1 and ignores the shuffle flag, and repeat mode decides what happens at either end.
 * Equality and hashing walk all windows, all periods and the navigation order.
 */
package app.core;

import androidx.media3.common.Timeline;

public abstract class MediaTimeline extends Timeline {
    /**
     * The static block sets these to "0", "1" and "2", the base-36 forms of 0 to 2.
     */
    public static final String FIELD_WINDOW_INDEX;
    public static final String FIELD_PERIOD_INDEX;
    public static final String FIELD_DURATION;
    public static final EmptyTimeline EMPTY;

    public abstract Object getUidOfPeriod(int periodIndex);

    public abstract int getWindowCount();

    public abstract int getIndexOfPeriod(Object uid);

    public abstract Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds);

    public abstract int getPeriodCount();

    public abstract Timeline.Window getWindowAt(int windowIndex, Timeline.Window window, long defaultPositionProjectionUs);

    /**
     * getWindow is final, so subclasses change window lookup only through getWindowAt.
     */
    @Override
    public final Timeline.Window getWindow(int windowIndex, Timeline.Window window, long defaultPositionProjectionUs) {
        return this.getWindowAt(windowIndex, window, defaultPositionProjectionUs);
    }

    /**
     * Repeat mode 0 ends with -1 after the last window, 1 stays on the same window, and 2 wraps
     * from last to first. For example, with 3 windows, index 2 gives -1, 2 and 0 respectively.
     */
    public int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        switch (repeatMode) {
            case 0:
                if (windowIndex == this.getLastWindowIndex(shuffleModeEnabled)) {
                    return -1;
                }
                return windowIndex + 1;
            case 1:
                return windowIndex;
            case 2:
                if (windowIndex == this.getLastWindowIndex(shuffleModeEnabled)) {
                    return this.getFirstWindowIndex(shuffleModeEnabled);
                }
                return windowIndex + 1;
            default:
                // An unknown repeat mode (media3 Timeline throws the same).
                throw new IllegalStateException();
        }
    }

    /**
     * This is the backward mirror of getNextWindowIndex. With 3 windows, index 0 gives -1 in mode
     * 0 and 2 in mode 2.
     */
    public int getPreviousWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        switch (repeatMode) {
            case 0:
                if (windowIndex == this.getFirstWindowIndex(shuffleModeEnabled)) {
                    return -1;
                }
                return windowIndex - 1;
            case 1:
                return windowIndex;
            case 2:
                if (windowIndex == this.getFirstWindowIndex(shuffleModeEnabled)) {
                    return this.getLastWindowIndex(shuffleModeEnabled);
                }
                return windowIndex - 1;
            default:
                // An unknown repeat mode (media3 Timeline throws the same).
                throw new IllegalStateException();
        }
    }

    /**
     * An empty timeline reports -1 for both its first and last window, and the shuffle flag has no
     * effect.
     */
    public int getFirstWindowIndex(boolean shuffleModeEnabled) {
        return this.isEmpty() ? -1 : 0;
    }

    public int getLastWindowIndex(boolean shuffleModeEnabled) {
        return this.isEmpty() ? -1 : this.getWindowCount() - 1;
    }

    @Override
    public int hashCode() {
        Timeline.Window window = new Timeline.Window();
        Timeline.Period period = new Timeline.Period();
        // The seed mixes in the window count, so 2 windows start at 219. Each window, the period
        // count, each period and each index in repeat-off order are then folded in with factor 31.
        int result = this.getWindowCount() + 217;

        for (int windowIndex = 0; windowIndex < this.getWindowCount(); ++windowIndex) {
            result = result * 31 + this.getWindowAt(windowIndex, window, 0L).hashCode();
        }

        result = result * 31 + this.getPeriodCount();

        for (int periodIndex = 0; periodIndex < this.getPeriodCount(); ++periodIndex) {
            result = result * 31 + this.getPeriod(periodIndex, period, true).hashCode();
        }

        // The loop ends because repeat mode 0 returns -1 after the last window. An empty timeline
        // starts at -1 and adds nothing.
        for (int index = this.getFirstWindowIndex(true); index != -1; index = this.getNextWindowIndex(index, 0, true)) {
            result = result * 31 + index;
        }

        return result;
    }

    /**
     * The uid becomes an index through getIndexOfPeriod and goes straight to getPeriod with ids
     * set; the index is not checked in between.
     */
    public Timeline.Period getPeriodByUid(Object periodUid, Timeline.Period period) {
        int periodIndex = this.getIndexOfPeriod(periodUid);
        return this.getPeriod(periodIndex, period, true);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof MediaTimeline)) {
            return false;
        } else {
            MediaTimeline other = (MediaTimeline) obj;
            // Counts are compared first so the loops below can index both timelines with the same
            // bounds.
            if (other.getWindowCount() == this.getWindowCount() && other.getPeriodCount() == this.getPeriodCount()) {
                Timeline.Window window = new Timeline.Window();
                Timeline.Period period = new Timeline.Period();
                Timeline.Window otherWindow = new Timeline.Window();
                Timeline.Period otherPeriod = new Timeline.Period();

                int index;
                for (index = 0; index < this.getWindowCount(); ++index) {
                    if (!this.getWindowAt(index, window, 0L).equals(other.getWindowAt(index, otherWindow, 0L))) {
                        return false;
                    }
                }

                for (index = 0; index < this.getPeriodCount(); ++index) {
                    if (!this.getPeriod(index, period, true).equals(other.getPeriod(index, otherPeriod, true))) {
                        return false;
                    }
                }

                // Order is checked by matching the first and last indices, then stepping from
                // first to last with repeat off and comparing each next index. For empty timelines
                // both ends are -1, so the loop is skipped.
                index = this.getFirstWindowIndex(true);
                if (index != other.getFirstWindowIndex(true)) {
                    return false;
                } else {
                    int lastIndex = this.getLastWindowIndex(true);
                    if (lastIndex != other.getLastWindowIndex(true)) {
                        return false;
                    }
                    int nextIndex;
                    for (; index != lastIndex; index = nextIndex) {
                        nextIndex = this.getNextWindowIndex(index, 0, true);
                        if (nextIndex != other.getNextWindowIndex(index, 0, true)) {
                            return false;
                        }
                    }

                    return true;
                }
            } else {
                return false;
            }
        }
    }

    static {
        EMPTY = new EmptyTimeline();
        // Read only so that ResourceStrings is initialized first.
        String resourceString = ResourceStrings.DEFAULT_STRING;
        FIELD_WINDOW_INDEX = Integer.toString(0, 36);
        FIELD_PERIOD_INDEX = Integer.toString(1, 36);
        FIELD_DURATION = Integer.toString(2, 36);
    }
}
