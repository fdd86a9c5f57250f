package app.core;

import androidx.media3.common.Timeline;

/**
 * The timeline with no windows and no periods (MediaTimeline.EMPTY): every index lookup is out of
 * range and every uid is unknown.
 */
public final class EmptyTimeline extends MediaTimeline {

    @Override
    public Object getUidOfPeriod(int periodIndex) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getWindowCount() {
        return 0;
    }

    @Override
    public int getIndexOfPeriod(Object uid) {
        return -1;
    }

    @Override
    public Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getPeriodCount() {
        return 0;
    }

    @Override
    public Timeline.Window getWindowAt(int windowIndex, Timeline.Window window, long defaultPositionProjectionUs) {
        throw new IndexOutOfBoundsException();
    }
}
