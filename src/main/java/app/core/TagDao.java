package app.core;

import androidx.room.EntityInsertAdapter;

/** The tag table's writes: dao inserts TagEntity rows (ContinuationTask 24). */
public class TagDao {
    public final EntityInsertAdapter<TagEntity> dao;

    public TagDao(EntityInsertAdapter<TagEntity> dao) {
        this.dao = dao;
    }
}
