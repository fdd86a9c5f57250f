/*
 * Process-wide static state: an initialized flag, a shared SQLiteDatabase that starts as null, and
 * two HashMaps. This class does no locking around any of them.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;

public abstract class DatabaseHolder2
{
    public static boolean initialized = false;
    public static SQLiteDatabase database = null;
    public static final HashMap cache = new HashMap();
    public static final HashMap pending = new HashMap();
}
