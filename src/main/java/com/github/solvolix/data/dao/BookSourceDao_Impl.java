package com.github.solvolix.data.dao;

import androidx.annotation.NonNull;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.github.solvolix.data.entities.BookSource;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** The book_sources table's query bodies that the app's lambdas run: by enabled flag, and the writes of a list on a given connection. */
public final class BookSourceDao_Impl {
  public final BookSourceDao dao;

  public BookSourceDao_Impl(@NonNull final BookSourceDao dao) {
    this.dao = dao;
  }

  /** The sources whose enabled flag is the value (1 or 0). */
  public static Object runQuery(BookSourceDao_Impl dao, int enabled, Continuation continuation) {
    return dao.dao.getByEnabled(enabled);
  }

  public static Object insertSources(BookSourceDao_Impl dao, List sources, SQLiteConnection connection) {
    return write(connection, "INSERT OR REPLACE INTO book_sources (bookSourceName, bookSourceGroup, enabled, bookSourceUrl) VALUES (?,?,?,?)", sources);
  }

  public static Object updateSources(BookSourceDao_Impl dao, List sources, SQLiteConnection connection) {
    return write(connection, "UPDATE book_sources SET bookSourceName = ?, bookSourceGroup = ?, enabled = ? WHERE bookSourceUrl = ?", sources);
  }

  public static Object deleteSources(BookSourceDao_Impl dao, List sources, SQLiteConnection connection) {
    try (SQLiteStatement statement = connection.prepare("DELETE FROM book_sources WHERE bookSourceUrl = ?")) {
      for (Object item : sources) {
        statement.bindText(1, ((BookSource) item).getBookSourceUrl());
        statement.step();
        statement.reset();
      }
    }
    return Unit.INSTANCE;
  }

  // Binds each source's name, group, enabled flag and url, in that order, and runs the statement once per source.
  private static Object write(SQLiteConnection connection, String sql, List sources) {
    try (SQLiteStatement statement = connection.prepare(sql)) {
      for (Object item : sources) {
        BookSource source = (BookSource) item;
        statement.bindText(1, source.getBookSourceName());
        if (source.getBookSourceGroup() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, source.getBookSourceGroup());
        }
        statement.bindLong(3, source.getEnabled() ? 1 : 0);
        statement.bindText(4, source.getBookSourceUrl());
        statement.step();
        statement.reset();
      }
    }
    return Unit.INSTANCE;
  }
}
