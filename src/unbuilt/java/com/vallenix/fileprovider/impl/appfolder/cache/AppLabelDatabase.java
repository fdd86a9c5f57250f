package com.vallenix.fileprovider.impl.appfolder.cache;

import androidx.room.RoomDatabase;

import app.core.AppLabelDao;
import app.core.AppLabelDatabaseLock;

/**
 * instance is volatile, so a value set on one thread is visible to others.
 */
public abstract class AppLabelDatabase extends RoomDatabase {
	/** singleton instance */
	public static volatile AppLabelDatabase instance;
	public static final AppLabelDatabaseLock lock = new AppLabelDatabaseLock();

	public abstract AppLabelDao appLabelDao();
}
