/*
 * Remove-row click handler. For a VideoStream item it passes the entry to a task run through
 * AppExecutors, deletes the row at the captured position from the page's entries and adapter, and
 * closes the page's dialog. Any other item type is ignored.
 */
package app.core;

import android.view.View;

public final class RemoveItemClickListener implements View.OnClickListener {
    public final SearchPage activity;

    public final Object item;

    public final int position;

    public RemoveItemClickListener(SearchPage activity, Object item, int position) {
        this.activity = activity;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(final View v) {
        final Object item = this.item;
        if (item instanceof VideoStream) {
            VideoStream entry = (VideoStream) item;
            SearchPage activity = this.activity;
            AppExecutors.execute(new TaskRunnable5(9, activity, entry));
            activity.entries.remove(this.position);
            activity.adapter.notifyItemRemoved(this.position);
            // Later rows have shifted up one place, so every remaining row is marked changed and
            // rebinds.
            activity.adapter.notifyItemRangeChanged(0, activity.adapter.getItemCount());
            activity.dialog.dismiss();
        }
    }
}
