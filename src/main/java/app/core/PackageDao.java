package app.core;

import androidx.room.EntityInsertAdapter;

/** The app package table's writes: dao inserts PackageEntry rows (ContinuationTask 3 and 4). */
public class PackageDao {
    public final EntityInsertAdapter<PackageEntry> dao;

    public PackageDao(EntityInsertAdapter<PackageEntry> dao) {
        this.dao = dao;
    }
}
