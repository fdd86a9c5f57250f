package app.core;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the section of the top row in view: once its header row has scrolled off, the adapter's
 * floating header (footerHolder, above the list) shows that section; else it hides.
 */
public final class StickyHeaderScrollListener extends RecyclerView.OnScrollListener {
    public final ExpandableSectionAdapter adapter;

    public StickyHeaderScrollListener(ExpandableSectionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        SectionHeader header = null;
        for (int i = first; i >= 0 && header == null; i--) {
            AbstractCounter row = this.adapter.getItemAt(i);
            if (row instanceof SectionHeader) {
                header = (SectionHeader) row;
            }
        }
        RecyclerView.ViewHolder floating = this.adapter.ensureFooterHolder();
        if (header == null || this.adapter.items.indexOf(header) >= first) {
            floating.itemView.setVisibility(View.INVISIBLE);
            return;
        }
        this.adapter.bindSectionHeader(floating, header.comparator, header.expanded);
        floating.itemView.setVisibility(View.VISIBLE);
    }
}
