package app.core;

import androidx.room.RoomDatabase;

public final class DatabaseHolder {
  public final RoomDatabase database;

  public DatabaseHolder(RoomDatabase db) {
    this.database = db;
  }
}
