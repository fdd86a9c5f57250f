/*
 * Process-wide SQLite helper for the database file openRecomm.db. The database holds one table,
 * openRecCount, with rows of package name, activity name, extension, a count defaulting to 0 and a
 * last time. Callers pair open with closeDatabase. A counter of unmatched opens lets one writable
 * database be shared, and it is closed only when the counter drops to zero. Both methods lock on
 * the helper and print any exception instead of throwing it.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vallenix.fileexplorer.App;

import java.util.concurrent.atomic.AtomicInteger;

public final class RecommDbHelper extends SQLiteOpenHelper {

   public static final RecommDbHelper INSTANCE = new RecommDbHelper();

   public SQLiteDatabase database;
   // Number of open() calls not yet matched by closeDatabase()
   public final AtomicInteger openCount = new AtomicInteger();

   public RecommDbHelper() {
      super(App.context, "openRecomm.db", (SQLiteDatabase.CursorFactory)null, 1);
   }

   public final void closeDatabase() {
      synchronized(this) {

         try {
            if (this.openCount.decrementAndGet() == 0) {
               SQLiteDatabase db = this.database;
               if (db != null) {
                  db.close();
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   public final void open() {
      synchronized(this) {

         try {
            // The first open fetches the database. If that throws, the count stays raised and a
            // later open fetches it again.
            if (this.openCount.incrementAndGet() == 1 || this.database == null) {
               this.database = INSTANCE.getWritableDatabase();
            }
         } catch (Exception e) {
            this.database = null;
            e.printStackTrace();
         }
      }

   }

   @Override
   public final void onCreate(SQLiteDatabase database) {
      // IF NOT EXISTS lets this statement run without error when the table is already present.
      database.execSQL("CREATE TABLE IF NOT EXISTS openRecCount(_id INTEGER primary key autoincrement,pkgName TEXT NOT NULL,activityName TEXT NOT NULL,extension TEXT NOT NULL,count INTEGER DEFAULT 0,lastTime LONG);");
   }

   @Override
   public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
   }
}
