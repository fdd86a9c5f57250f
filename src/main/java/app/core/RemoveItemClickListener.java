package app.core;

import android.view.View;

public final class RemoveItemClickListener implements View.OnClickListener {
    public final SearchPage activity;

    public final FileItem item;

    public final int position;

    public RemoveItemClickListener(SearchPage activity, FileItem item, int position) {
        this.activity = activity;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(final View v) {
        final FileItem item = this.item;
        if (item instanceof HistoryItem) {
            HistoryItem entry = (HistoryItem) item;
            SearchPage activity = this.activity;
            TaskRunner2.run(new TaskRunnable5(9, activity, entry));
            activity.entries.remove(this.position);
            activity.adapter.onItemRemoved(this.position);
            activity.adapter.refresh(0);
            activity.dialog.dismiss();
        }
    }
}
