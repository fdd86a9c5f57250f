package com.github.solvolix.data.dao;

import androidx.annotation.NonNull;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.github.solvolix.data.BookDao;
import com.github.solvolix.data.entities.Book;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The books table's query bodies that the app's lambdas run: by type or by name and author through the
 * reader's BookDao, and by book url on a given connection.
 */
public final class BookDao_Impl {
  public final BookDao bookDao;

  public BookDao_Impl(@NonNull final BookDao bookDao) {
    this.bookDao = bookDao;
  }

  /** The books of the given type. */
  public static Object runQuery(BookDao_Impl dao, int type, Continuation continuation) {
    return dao.bookDao.getByType(type);
  }

  /** The book of that name and author, or null. */
  public static Object getBookByOrigin(BookDao_Impl dao, String name, String author, Continuation continuation) {
    return dao.bookDao.getBookByOrigin(name, author);
  }

  /** Whether a book of that name and author is stored. */
  public static Object hasBookByOrigin(BookDao_Impl dao, String name, String author, Continuation continuation) {
    return dao.bookDao.getBookByOrigin(name, author) != null;
  }

  /** The book stored under that url, or null. */
  public static Object executeKeyQuery(BookDao_Impl dao, String bookUrl, SQLiteConnection connection) {
    try (SQLiteStatement statement = connection.prepare("SELECT name, author, type, durChapterIndex, syncTime FROM books WHERE bookUrl = ?")) {
      statement.bindText(1, bookUrl);
      if (!statement.step()) {
        return null;
      }
      Book book = new Book();
      book.setBookUrl(bookUrl);
      book.setName(statement.getText(0));
      book.setAuthor(statement.getText(1));
      book.setType((int) statement.getLong(2));
      book.setDurChapterIndex((int) statement.getLong(3));
      book.setSyncTime(statement.getLong(4));
      return book;
    }
  }

  /** Whether a book is stored under that url. */
  public static Object executeKeyLookup(BookDao_Impl dao, String bookUrl, SQLiteConnection connection) {
    try (SQLiteStatement statement = connection.prepare("SELECT COUNT(*) FROM books WHERE bookUrl = ?")) {
      statement.bindText(1, bookUrl);
      return statement.step() && statement.getLong(0) > 0;
    }
  }

  /** Deletes the book stored under that url. */
  public static Object executeKeyStatement(BookDao_Impl dao, String bookUrl, SQLiteConnection connection) {
    try (SQLiteStatement statement = connection.prepare("DELETE FROM books WHERE bookUrl = ?")) {
      statement.bindText(1, bookUrl);
      statement.step();
    }
    return Unit.INSTANCE;
  }
}
