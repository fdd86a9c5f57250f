package app.core;

import androidx.core.util.Pools;
import androidx.room.RoomDatabase;

public final class RoomIdQuery {
    public final RoomDatabase database;
    public final Pools.SimplePool idCache;

    public RoomIdQuery(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.idCache = new Pools.SimplePool(3);
    }

    /**
     * Runs the block against the database and casts the result to Long. idCache is not used here.
     */
    public final Long findIdByName(String name) {
        QueryBlock block = new QueryBlock(name, 21);
        return (Long) androidx.room.util.a.c(this.database, true, false, block);
    }
}
