// Stand-in for the in-house ads module's Room database (ads service not rebuilt): b() is its ad dao.
package com.github.obrivik.dao;

import androidx.room.RoomDatabase;

public abstract class ObriVikDatabase extends RoomDatabase {
    public abstract Object b();
}
