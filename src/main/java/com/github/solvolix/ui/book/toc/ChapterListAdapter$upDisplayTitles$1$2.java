package com.github.solvolix.ui.book.toc;

// The display-title step's second form: the row is bound again whole
public final class ChapterListAdapter$upDisplayTitles$1$2 {
    private ChapterListAdapter$upDisplayTitles$1$2() {
    }

    public static void updateItem(ChapterListAdapter adapter, int position) {
        adapter.notifyItemChanged(position);
    }
}
