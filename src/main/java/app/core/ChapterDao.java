package app.core;

import androidx.room.EntityInsertAdapter;

import com.github.solvolix.data.entities.BookChapter;

/** The chapter table's writes: dao inserts a book's chapters (ContinuationTask's default case). */
public class ChapterDao {
    public final EntityInsertAdapter<BookChapter> dao;

    public ChapterDao(EntityInsertAdapter<BookChapter> dao) {
        this.dao = dao;
    }
}
