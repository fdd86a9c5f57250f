package app.core;

import androidx.recyclerview.widget.GridLayoutManager;

import com.github.solvolix.ui.book.toc.ChapterListAdapter;

/** In a grid, every row of the table of contents (chapter or volume) takes one column. */
public final class ChapterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ChapterListAdapter adapter;

    public ChapterSpanSizeLookup(ChapterListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
