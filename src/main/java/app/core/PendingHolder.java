package app.core;

import androidx.recyclerview.widget.RecyclerView;

/** One item of a RecyclerHost that is animating back into place; removed once its swipe took it out. */
public class PendingHolder {
    public final RecyclerView.ViewHolder viewHolder;
    public boolean removed;
    public boolean animating;

    public PendingHolder(RecyclerView.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }
}
