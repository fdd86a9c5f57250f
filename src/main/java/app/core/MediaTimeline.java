package app.core;

import android.util.Pair;

import java.util.Objects;

/**
 * A window spans the periods firstPeriodIndex through lastPeriodIndex. An index of -1 means no
 * such window or period.
 */
public abstract class MediaTimeline {
    public static final String FIELD_WINDOW_INDEX;
    public static final String FIELD_PERIOD_INDEX;
    public static final String FIELD_DURATION;
    public static final EmptyTimeline EMPTY;

    /**
     * Throws when no position is given and the window has no default position either.
     */
    public final Pair getPeriodPosition(TimelineWindow window, ObservableList period, int windowIndex, long windowPositionUs) {
        Pair pair = this.getPeriodPositionUs(window, period, windowIndex, windowPositionUs, 0L);
        return Objects.requireNonNull(pair);
    }

    public final boolean isEmpty() {
        return this.getWindowCount() == 0;
    }

    /**
     * At a window's last period this moves to the next window's first period, or returns -1 when
     * there is no next window.
     */
    public final int getNextPeriodIndex(int periodIndex, ObservableList period, TimelineWindow window, int repeatMode, boolean shuffleModeEnabled) {
        int windowIndex = this.getPeriod(periodIndex, period, false).windowIndex;
        if (this.getWindowAt(windowIndex, window, 0L).lastPeriodIndex == periodIndex) {
            windowIndex = this.getNextWindowIndex(windowIndex, repeatMode, shuffleModeEnabled);
            return windowIndex == -1 ? -1 : this.getWindowAt(windowIndex, window, 0L).firstPeriodIndex;
        } else {
            return periodIndex + 1;
        }
    }

    public abstract Object getUidOfPeriod(int periodIndex);

    public abstract int getWindowCount();

    public abstract int getIndexOfPeriod(Object uid);

    public abstract ObservableList getPeriod(int periodIndex, ObservableList period, boolean setIds);

    public abstract int getPeriodCount();

    public abstract TimelineWindow getWindowAt(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs);

    /**
     * Repeat mode 0 ends with -1 after the last window, 1 repeats the same window, and 2 wraps to
     * the first. Other modes fail.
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
                NoSuchElementThrower.fail();
                return 0;
        }
    }

    /**
     * Mirrors getNextWindowIndex: mode 0 gives -1 before the first window, and mode 2 wraps to the
     * last.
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
                NoSuchElementThrower.fail();
                return 0;
        }
    }

    public int getFirstWindowIndex(boolean shuffleModeEnabled) {
        return this.isEmpty() ? -1 : 0;
    }

    /**
     * An empty timeline gives -1. With 3 windows this gives 2.
     */
    public int getLastWindowIndex(boolean shuffleModeEnabled) {
        return this.isEmpty() ? -1 : this.getWindowCount() - 1;
    }

    public final void getWindow(int index, TimelineWindow window) {
        this.getWindowAt(index, window, 0L);
    }

    public final Pair getPeriodPositionUs(TimelineWindow window, ObservableList period, int windowIndex, long windowPositionUs, long defaultPositionProjectionUs) {
        ToastUtils.checkIndex(windowIndex, this.getWindowCount());
        this.getWindowAt(windowIndex, window, defaultPositionProjectionUs);
        // This value counts as unset. The window's default position is used instead, and null is
        // returned if that is also unset.
        if (windowPositionUs == -9223372036854775807L) {
            windowPositionUs = window.defaultPositionUs;
            if (windowPositionUs == -9223372036854775807L) {
                return null;
            }
        }

        int periodIndex = window.firstPeriodIndex;
        this.getPeriod(periodIndex, period, false);
        // Stops at the last period starting at or before the position. For periods at 0, 5000 and
        // 9000 with position 6000, this gives period 1 at offset 1000.
        while (periodIndex < window.lastPeriodIndex && period.positionInWindowUs != windowPositionUs) {
            int nextPeriodIndex = periodIndex + 1;
            if (this.getPeriod(nextPeriodIndex, period, false).positionInWindowUs > windowPositionUs) {
                break;
            }
            periodIndex = nextPeriodIndex;
        }

        // Read again with setIds true so that uid is filled.
        this.getPeriod(periodIndex, period, true);
        long periodPositionUs = windowPositionUs - period.positionInWindowUs;
        // A known duration caps the offset at durationUs - 1, and it never drops below 0. Duration
        // 4000 with offset 5000 gives 3999.
        periodPositionUs = period.durationUs != -9223372036854775807L ? Math.min(periodPositionUs, period.durationUs - 1L) : periodPositionUs;
        return Pair.create(Objects.requireNonNull(period.uid), Math.max(0L, periodPositionUs));
    }

    @Override
    public int hashCode() {
        TimelineWindow window = new TimelineWindow();
        ObservableList period = new ObservableList();
        // Folds in the counts, every window and period, and the shuffled play order. 217 is 7 *
        // 31.
        int result = this.getWindowCount() + 217;

        for (int windowIndex = 0; windowIndex < this.getWindowCount(); ++windowIndex) {
            result = result * 31 + this.getWindowAt(windowIndex, window, 0L).hashCode();
        }

        result = result * 31 + this.getPeriodCount();

        for (int periodIndex = 0; periodIndex < this.getPeriodCount(); ++periodIndex) {
            result = result * 31 + this.getPeriod(periodIndex, period, true).hashCode();
        }

        // Repeat mode 0 makes the walk end with -1 after the last window.
        for (int index = this.getFirstWindowIndex(true); index != -1; index = this.getNextWindowIndex(index, 0, true)) {
            result = result * 31 + index;
        }

        return result;
    }

    public ObservableList getPeriodByUid(Object periodUid, ObservableList period) {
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
            // Differing counts fail at once. After that, windows, periods and the shuffled order
            // are compared in turn.
            if (other.getWindowCount() == this.getWindowCount() && other.getPeriodCount() == this.getPeriodCount()) {
                TimelineWindow window = new TimelineWindow();
                ObservableList period = new ObservableList();
                TimelineWindow otherWindow = new TimelineWindow();
                ObservableList otherPeriod = new ObservableList();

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

                index = this.getFirstWindowIndex(true);
                if (index != other.getFirstWindowIndex(true)) {
                    return false;
                } else {
                    int lastIndex = this.getLastWindowIndex(true);
                    if (lastIndex != other.getLastWindowIndex(true)) {
                        return false;
                    }
                    int nextIndex;
                    // Walks the shuffled order from first to last. Both timelines must give the
                    // same next index at every step.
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
        // Base-36 digits give the keys "0", "1" and "2".
        FIELD_WINDOW_INDEX = Integer.toString(0, 36);
        FIELD_PERIOD_INDEX = Integer.toString(1, 36);
        FIELD_DURATION = Integer.toString(2, 36);
    }
}
