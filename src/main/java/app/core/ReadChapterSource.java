/*
 * Supplies the current, previous and next chapters and the current page index, plus a static
 * helper that redraws a ReadView from page 0.
 */
package app.core;

import com.github.solvolix.ui.book.read.page.ReadView;
import com.github.solvolix.ui.book.read.page.entities.TextChapter;

public interface ReadChapterSource {
    static void jumpToFirstPage(ReadView readView, int flags) {
        // Only bit 2 of flags matters here; it becomes the boolean argument of refreshPage, and
        // the other bits are ignored.
        readView.refreshPage(0, (flags & 2) != 0);
    }

    TextChapter getCurrentChapter();

    TextChapter getNextChapter();

    int getPageIndex();

    TextChapter getPrevChapter();
}
