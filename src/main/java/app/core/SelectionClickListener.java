package app.core;

import android.view.View;

/** A click on a row's check view in selection mode: goes to the list's item click listener. */
public final class SelectionClickListener implements View.OnClickListener {
    public final FileListController list;
    public final int position;

    public SelectionClickListener(FileListController list, int position) {
        this.list = list;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (list.itemClickListener != null) {
            list.itemClickListener.onClick(view, position);
        }
    }
}
