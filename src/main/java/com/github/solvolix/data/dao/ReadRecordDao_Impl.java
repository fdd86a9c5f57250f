package com.github.solvolix.data.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * The reading records' queries (table readRecord: bookName, readTime in ms, lastRead time), each run
 * on the connection it is given (ActionDispatcher2 kinds 3 to 6).
 */
public final class ReadRecordDao_Impl {
  private ReadRecordDao_Impl() {
  }

  /** How many books have a reading record. */
  public static Integer countAll(final SQLiteConnection connection) {
    final SQLiteStatement _stmt = connection.prepare("SELECT COUNT(*) FROM readRecord");
    try {
      return _stmt.step() ? (int) _stmt.getLong(0) : 0;
    } finally {
      _stmt.close();
    }
  }

  /** The reading time of all books together; 0 without records. */
  public static Long sumReadTime(final SQLiteConnection connection) {
    final SQLiteStatement _stmt = connection.prepare("SELECT SUM(readTime) FROM readRecord");
    try {
      return _stmt.step() && !_stmt.isNull(0) ? _stmt.getLong(0) : 0L;
    } finally {
      _stmt.close();
    }
  }

  /** Each book's reading time, longest first. */
  public static List<Long> readTimes(final SQLiteConnection connection) {
    return longColumn(connection, "SELECT readTime FROM readRecord ORDER BY readTime DESC");
  }

  /** The times each book was last read, most recent first (the order the records list sorts by). */
  public static List<Long> sortValues(final SQLiteConnection connection) {
    return longColumn(connection, "SELECT lastRead FROM readRecord ORDER BY lastRead DESC");
  }

  private static List<Long> longColumn(final SQLiteConnection connection, final String sql) {
    final SQLiteStatement _stmt = connection.prepare(sql);
    try {
      final List<Long> _result = new ArrayList<>();
      while (_stmt.step()) {
        _result.add(_stmt.isNull(0) ? 0L : _stmt.getLong(0));
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }
}
