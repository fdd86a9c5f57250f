package app.core;

import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;

/** Redraws an adapter's list on the main thread (kind 0: its data changed). */
public final class RefreshTask implements Runnable {
    public final Object adapter;
    public final int kind;

    public RefreshTask(Object adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.adapter instanceof BaseExpandableListAdapter) {
            ((BaseExpandableListAdapter) this.adapter).notifyDataSetChanged();
        } else if (this.adapter instanceof BaseAdapter) {
            ((BaseAdapter) this.adapter).notifyDataSetChanged();
        }
    }
}
