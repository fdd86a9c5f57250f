package com.github.solvolix.data

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.github.solvolix.data.entities.Book
import com.vallenix.fileexplorer.App

/** The reader's database: the books opened, each with the page it was left at. */
val appDb: AppDatabase by lazy { AppDatabase(App.getInstance()) }

class AppDatabase(context: Context) : SQLiteOpenHelper(context, "reader_books.db", null, 1) {
    @JvmField
    val bookDao = BookDao(this)

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE books (bookUrl TEXT PRIMARY KEY, name TEXT, author TEXT, type INTEGER, durChapterIndex INTEGER, syncTime INTEGER)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}

/** The books by their url. */
class BookDao(private val helper: SQLiteOpenHelper) {
    fun getBook(bookUrl: String): Book? =
        helper.readableDatabase.rawQuery("SELECT name, author, type, durChapterIndex, syncTime FROM books WHERE bookUrl = ?", arrayOf(bookUrl)).use {
            if (!it.moveToFirst()) null
            else Book(bookUrl = bookUrl, name = it.getString(0), author = it.getString(1), type = it.getInt(2), durChapterIndex = it.getInt(3), syncTime = it.getLong(4))
        }

    fun insert(book: Book) {
        val values = ContentValues().apply {
            put("bookUrl", book.bookUrl)
            put("name", book.name)
            put("author", book.author)
            put("type", book.type)
            put("durChapterIndex", book.durChapterIndex)
            put("syncTime", book.syncTime)
        }
        helper.writableDatabase.insertWithOnConflict("books", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun delete(book: Book) {
        helper.writableDatabase.delete("books", "bookUrl = ?", arrayOf(book.bookUrl))
    }
}
