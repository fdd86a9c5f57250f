/*
 * Room database for the app label cache, reached through a process-wide singleton that getInstance
 * builds at most once.
 */
package com.vallenix.fileprovider.impl.appfolder.cache;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.core.AppLabelDao;
import app.core.AppLabelDatabaseLock;

public abstract class AppLabelDatabase extends RoomDatabase {
	/** singleton instance */
	public static volatile AppLabelDatabase instance;
	public static final AppLabelDatabaseLock lock = new AppLabelDatabaseLock();

	public abstract AppLabelDao appLabelDao();

	public static AppLabelDatabase getInstance(Context context) {
		// The volatile field is read once outside the lock and again inside it, so concurrent
		// first callers build only one database.
		AppLabelDatabase db = instance;
		if (db == null) {
			synchronized (lock) {
				db = instance;
				if (db == null) {
					// The application context keeps the singleton from holding on to the caller's
					// activity.
					db = Room.databaseBuilder(context.getApplicationContext(), AppLabelDatabase.class, "app_label_cache.db").build();
					instance = db;
				}
			}
		}
		return db;
	}
}
