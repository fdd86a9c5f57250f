package app.core;

import androidx.room.EntityInsertAdapter;

/** The history table's writes: dao inserts HistoryEntity rows (ContinuationTask 10). */
public class HistoryDao {
    public final EntityInsertAdapter<HistoryEntity> dao;

    public HistoryDao(EntityInsertAdapter<HistoryEntity> dao) {
        this.dao = dao;
    }
}
