/*
 * Wraps one BookDao_Impl call as an SqlCallable, so it can be handed to code that later runs it
 * against a SQLiteConnection. The constructor fixes the DAO, a string key and a kind selector.
 * invoke then passes the DAO, the key and the connection it receives to one of three static DAO
 * methods chosen by kind.
 */
package app.core;

import androidx.sqlite.SQLiteConnection;

import com.github.solvolix.data.dao.BookDao_Impl;

public final class BookQueryFunction implements SqlCallable {
  /**
   * Selector that invoke reads on every call; it is fixed at construction, so one instance always
   * runs the same DAO method.
   */
  public final int kind;

  public final BookDao_Impl dao;

  public final String key;

  public BookQueryFunction(final BookDao_Impl dao, final String key, final int kind) {
    this.kind = kind;
    this.dao = dao;
    this.key = key;
  }

  @Override
  public final Object invoke(final Object p1) {
    // kind 0 runs executeKeyQuery, 1 runs executeKeyLookup, and any other value runs
    // executeKeyStatement. The argument must be a SQLiteConnection.
    switch (this.kind) {
        case 0:
            return BookDao_Impl.executeKeyQuery(this.dao, this.key, (SQLiteConnection)p1);
        case 1:
            return BookDao_Impl.executeKeyLookup(this.dao, this.key, (SQLiteConnection)p1);
        default:
            return BookDao_Impl.executeKeyStatement(this.dao, this.key, (SQLiteConnection)p1);
    }
  }
}
