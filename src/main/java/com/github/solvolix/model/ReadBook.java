package com.github.solvolix.model;

import com.github.solvolix.data.entities.Book;
import com.github.solvolix.ui.book.read.ReadBookActivity;

/** The reading session: the open book (null when the reader has none) and the reading screen that shows it. */
public final class ReadBook {
    public static final ReadBook INSTANCE = new ReadBook();
    public static Book book;
    public static ReadBookActivity callBack;
    /** How many chapters the open book has: a position below it can be moved to. */
    public static int positionLimit;
    /** The chapter to show and the offset in it. */
    public static int position;
    public static int offset;
    /** What was last laid out of the current chapter (its chapter, pages and text); dropped when the position moves. */
    public static Object cachedChapter;
    public static Object cachedPages;
    public static Object cachedText;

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

    /** The position becomes the open book's and the reading screen's chapter; the book keeps it. */
    public static void savePosition() {
        if (callBack != null) {
            callBack.durChapterIndex = position;
        }
        if (book != null) {
            book.setDurChapterIndex(position);
            book.save();
        }
    }
}
