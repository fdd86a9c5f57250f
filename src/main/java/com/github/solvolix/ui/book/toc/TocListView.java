package com.github.solvolix.ui.book.toc;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of the table-of-contents tabs (chapters, bookmarks).
 */
public final class TocListView extends RecyclerView {
    public TocListView(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
    }

    /** Shows the adapter's rows again after a reload. */
    public void refresh() {
        Adapter<?> adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
