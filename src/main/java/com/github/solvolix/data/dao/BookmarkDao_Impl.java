package com.github.solvolix.data.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.github.solvolix.data.entities.Bookmark;

import kotlin.Unit;

/** The bookmarks table's writes: a bookmark is stored (or replaced) with all its fields, in column order. */
public final class BookmarkDao_Impl {
  private final RoomDatabase __db;

  public final EntityInsertAdapter<Bookmark> __insertAdapterOfBookmark;

  public BookmarkDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfBookmark = new EntityInsertAdapter<Bookmark>() {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `bookmarks` (`time`,`bookName`,`bookAuthor`,`chapterIndex`,`chapterPos`,`chapterName`,`bookText`,`content`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final Bookmark entity) {
        statement.bindLong(1, entity.getTime());
        statement.bindText(2, entity.getBookName());
        statement.bindText(3, entity.getBookAuthor());
        statement.bindLong(4, entity.getChapterIndex());
        statement.bindLong(5, entity.getChapterPos());
        statement.bindText(6, entity.getChapterName());
        statement.bindText(7, entity.getBookText());
        statement.bindText(8, entity.getContent());
      }
    };
  }

  /** Stores the bookmark on the given connection (the insert's transaction body). */
  public static Unit applyBookmark(BookmarkDao_Impl dao, Bookmark bookmark, SQLiteConnection connection) {
    dao.__insertAdapterOfBookmark.insert(connection, bookmark);
    return Unit.INSTANCE;
  }
}
