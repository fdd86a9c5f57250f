package app.core;

import androidx.room.RoomDatabase;

public final class RoomIdQuery {
    public final RoomDatabase database;
    public final ObjectPool idCache;

    public RoomIdQuery(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.idCache = new ObjectPool(3);
    }

    /**
     * Runs the block against the database and casts the result to Long. idCache is not used here.
     */
    public final Long findIdByName(String name) {
        QueryBlock block = new QueryBlock(name, 21);
        return (Long) androidx.room.util.a.c(this.database, true, false, block);
    }
}
