/*
 * Room implementation of the app label database, covering the single table app_label_cache. Room
 * calls its factory methods to get the open delegate, the invalidation tracker and the migration
 * and converter metadata. The DAO is built lazily on first request and cached for the database's
 * lifetime.
 */
package com.vallenix.fileprovider.impl.appfolder.cache;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.JvmClassMappingKt;

import app.core.AppLabelDao;
import app.core.DaoFactory;
import app.core.OpenDelegateImpl;

public final class AppLabelDatabase_Impl extends AppLabelDatabase {
    /**
     * On the first appLabelDao call the Lazy builds the DAO through DaoFactory, and every later
     * call returns that same instance.
     */
    public final Lazy appLabelDaoLazy = LazyKt.lazy(new DaoFactory(this, 4));

    @Override
    public final AppLabelDao appLabelDao() {
        return (AppLabelDao) this.appLabelDaoLazy.getValue();
    }

    @Override
    public final void clearAllTables() {
        this.performClear(false, "app_label_cache");
    }

    @Override
    public final List createAutoMigrations(Map autoMigrationSpecs) {
        // No auto migrations or spec classes are declared, so these methods return empty
        // collections.
        return new ArrayList();
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        LinkedHashMap map = new LinkedHashMap();
        LinkedHashMap viewTables = new LinkedHashMap();
        // The tracker watches only app_label_cache, with no shadow tables or views.
        return new InvalidationTracker(this, map, viewTables, "app_label_cache");
    }

    @Override
    public final RoomOpenDelegate createOpenDelegate() {
        OpenDelegateImpl _openDelegate = new OpenDelegateImpl(this);
        return _openDelegate;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecClasses() {
        return new LinkedHashSet();
    }

    @Override
    public final Map getRequiredTypeConverterClasses() {
        LinkedHashMap map = new LinkedHashMap();
        // Registers AppLabelDao with an empty converter list, so it needs no type converters.
        map.put(JvmClassMappingKt.getKotlinClass(AppLabelDao.class), EmptyList.INSTANCE);
        return map;
    }
}
