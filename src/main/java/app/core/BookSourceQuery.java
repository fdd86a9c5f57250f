/*
 * Wraps one batch write on book sources as a callable that runs against an SQLite connection. The
 * selector picks insert, update or delete, and invoke passes the stored DAO, the source list and
 * the connection to the matching static DAO helper.
 */
package app.core;

import androidx.sqlite.SQLiteConnection;

import com.github.solvolix.data.dao.BookSourceDao_Impl;

import java.util.List;

public final class BookSourceQuery implements SqlCallable {
  public final int selector;

  public final BookSourceDao_Impl dao;

  public final List sources;

  public BookSourceQuery(final BookSourceDao_Impl dao, final List sources,
                              final int selector) {
     this.selector = selector;
     this.dao = dao;
     this.sources = sources;
   }

  @Override
  public final Object invoke(Object input) {
    SQLiteConnection connection = (SQLiteConnection) input;
    // Selector 0 inserts and 1 updates; any other value, negatives included, deletes.
    switch (selector) {
      case 0:
        return BookSourceDao_Impl.insertSources(dao, sources, connection);
      case 1:
        return BookSourceDao_Impl.updateSources(dao, sources, connection);
      default:
        return BookSourceDao_Impl.deleteSources(dao, sources, connection);
    }
  }
}
