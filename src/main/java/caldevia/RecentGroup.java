package caldevia;

import java.util.List;

/** One group of the recent list (RecentNetDiskHolder's row): its files, and who hears of a tap on one. */
public final class RecentGroup {
    public final List items;
    public final Listener listener;

    public RecentGroup(List items, Listener listener) {
        this.items = items;
        this.listener = listener;
    }

    public interface Listener {
        void onGroupClick(RecentGroup group, boolean opened);
    }
}
