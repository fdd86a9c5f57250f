package app.core;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolls a list while a dragged item is held past its edges (BackgroundTask4 kind 17 is one frame).
 */
public final class AutoScrollTask {
    public final RecyclerView recyclerView;
    public final ItemTouchHelper.Callback scroller;
    public final Runnable runnable;
    public RecyclerView.ViewHolder holder;
    public float lastX;
    public float lastY;
    public float velocityX;
    public float velocityY;
    /** Long.MIN_VALUE while no auto-scroll runs. */
    public long startTime = Long.MIN_VALUE;
    public Rect tmpRect;

    public AutoScrollTask(RecyclerView recyclerView, ItemTouchHelper.Callback scroller) {
        this.recyclerView = recyclerView;
        this.scroller = scroller;
        this.runnable = new BackgroundTask4(this, 17);
    }

    /** The dragged item's top-left and its move since the drag started; starts the frame loop. */
    public void drag(RecyclerView.ViewHolder holder, float x, float y, float dx, float dy) {
        this.holder = holder;
        lastX = x;
        lastY = y;
        velocityX = dx;
        velocityY = dy;
        recyclerView.removeCallbacks(runnable);
        runnable.run();
    }

    public void stop() {
        holder = null;
        startTime = Long.MIN_VALUE;
        recyclerView.removeCallbacks(runnable);
    }

    /** After a scroll, moves the dragged item over the item now under it. */
    public void applyScroll(RecyclerView.ViewHolder dragged) {
        View view = dragged.itemView;
        View under = recyclerView.findChildViewUnder(lastX + velocityX + view.getWidth() / 2f, lastY + velocityY + view.getHeight() / 2f);
        if (under == null) {
            return;
        }
        RecyclerView.ViewHolder target = recyclerView.getChildViewHolder(under);
        if (target != dragged && scroller.onMove(recyclerView, dragged, target)) {
            scroller.onMoved(recyclerView, dragged, dragged.getBindingAdapterPosition(), target, target.getBindingAdapterPosition(), 0, 0);
        }
    }
}
