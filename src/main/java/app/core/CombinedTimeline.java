package app.core;

import android.util.Pair;

import androidx.media3.common.Timeline;

import java.util.List;

/**
 * The playlist's timeline (ServerEditDialog's list role): the holders' timelines one after the
 * other. Window and period indices run on across holders; uids are (holder uid, child uid) pairs.
 */
public final class CombinedTimeline extends MediaTimeline {
    public final Timeline[] timelines;
    public final Object[] uids;
    public final int[] firstWindows;
    public final int[] firstPeriods;
    public final int windowCount;
    public final int periodCount;
    public final androidx.media3.exoplayer.source.ShuffleOrder shuffleOrder;

    public CombinedTimeline(List<SourceHolder> holders, androidx.media3.exoplayer.source.ShuffleOrder shuffleOrder) {
        int size = holders.size();
        this.shuffleOrder = shuffleOrder;
        timelines = new Timeline[size];
        uids = new Object[size];
        firstWindows = new int[size];
        firstPeriods = new int[size];
        int windows = 0;
        int periods = 0;
        for (int i = 0; i < size; i++) {
            SourceHolder holder = holders.get(i);
            timelines[i] = holder.source.getTimeline();
            uids[i] = holder.uid;
            firstWindows[i] = windows;
            firstPeriods[i] = periods;
            windows += timelines[i].getWindowCount();
            periods += timelines[i].getPeriodCount();
        }
        windowCount = windows;
        periodCount = periods;
    }

    /** The holder whose range of starts holds index: the last one starting at or before it. */
    private static int holderAt(int[] starts, int index) {
        int found = 0;
        for (int i = 0; i < starts.length && starts[i] <= index; i++) {
            found = i;
        }
        return found;
    }

    @Override
    public Object getUidOfPeriod(int periodIndex) {
        int i = holderAt(firstPeriods, periodIndex);
        return Pair.create(uids[i], timelines[i].getUidOfPeriod(periodIndex - firstPeriods[i]));
    }

    @Override
    public int getWindowCount() {
        return windowCount;
    }

    @Override
    public int getIndexOfPeriod(Object uid) {
        if (!(uid instanceof Pair)) {
            return -1;
        }
        Pair pair = (Pair) uid;
        for (int i = 0; i < uids.length; i++) {
            if (uids[i].equals(pair.first)) {
                int index = timelines[i].getIndexOfPeriod(pair.second);
                return index == -1 ? -1 : firstPeriods[i] + index;
            }
        }
        return -1;
    }

    @Override
    public Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
        int i = holderAt(firstPeriods, periodIndex);
        timelines[i].getPeriod(periodIndex - firstPeriods[i], period, setIds);
        period.windowIndex += firstWindows[i];
        if (setIds) {
            period.uid = Pair.create(uids[i], period.uid);
        }
        return period;
    }

    @Override
    public int getPeriodCount() {
        return periodCount;
    }

    @Override
    public Timeline.Window getWindowAt(int windowIndex, Timeline.Window window, long defaultPositionProjectionUs) {
        int i = holderAt(firstWindows, windowIndex);
        timelines[i].getWindow(windowIndex - firstWindows[i], window, defaultPositionProjectionUs);
        window.uid = Pair.create(uids[i], window.uid);
        window.firstPeriodIndex += firstPeriods[i];
        window.lastPeriodIndex += firstPeriods[i];
        return window;
    }
}
