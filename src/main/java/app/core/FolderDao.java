package app.core;

import androidx.room.EntityInsertAdapter;

/** The folder table's writes: dao inserts folder rows (ContinuationTask 1). */
public class FolderDao {
    public final EntityInsertAdapter<Object> dao;

    public FolderDao(EntityInsertAdapter<Object> dao) {
        this.dao = dao;
    }
}
