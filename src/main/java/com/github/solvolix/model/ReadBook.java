package com.github.solvolix.model;

import com.github.solvolix.data.entities.Book;
import com.github.solvolix.ui.book.read.ReadBookActivity;

/** The reading session: the open book (null when the reader has none) and the reading screen that shows it. */
public final class ReadBook {
    public static final ReadBook INSTANCE = new ReadBook();
    public static Book book;
    public static ReadBookActivity callBack;

    private ReadBook() {
    }

    /** Shows the current chapter again (resetPageOffset: from its top), then runs success. */
    public void loadContent(boolean resetPageOffset, Runnable success) {
        ReadBookActivity reader = callBack;
        if (reader != null) {
            int offset = resetPageOffset ? 0 : reader.scrollView.getScrollY();
            reader.showChapter(reader.durChapterIndex);
            reader.scrollView.scrollTo(0, offset);
        }
        if (success != null) {
            success.run();
        }
    }
}
