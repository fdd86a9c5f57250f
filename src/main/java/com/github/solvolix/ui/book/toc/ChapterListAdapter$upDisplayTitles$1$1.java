package com.github.solvolix.ui.book.toc;

// The display-title step of the chapter list: a row whose shown title changed takes it (a payload bind: title only)
public final class ChapterListAdapter$upDisplayTitles$1$1 {
    private ChapterListAdapter$upDisplayTitles$1$1() {
    }

    public static void updateItem(ChapterListAdapter adapter, int position) {
        adapter.notifyItemChanged(position, Boolean.TRUE);
    }
}
