package app.core;

import androidx.room.RoomDatabase;

import java.util.concurrent.CountDownLatch;

public final class DatabaseHolder {
  public final RoomDatabase database;
  /** Opens when the database can be written (at once: it is given open); dao writes app-folder paths. */
  public final CountDownLatch ready = new CountDownLatch(0);
  public EntryDao dao;

  public DatabaseHolder(RoomDatabase db) {
    this.database = db;
  }
}
