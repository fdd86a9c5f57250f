package com.github.solvolix.data

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.sqlite.driver.AndroidSQLiteConnection
import com.github.solvolix.data.dao.BookSourceDao
import com.github.solvolix.data.dao.ReplaceRuleDao_Impl
import com.github.solvolix.data.entities.Book
import com.github.solvolix.data.entities.ReplaceRule
import com.vallenix.fileexplorer.App

/** The reader's database: the books opened, each with the page it was left at. */
val appDb: AppDatabase by lazy { AppDatabase(App.getInstance()) }

class AppDatabase(context: Context) : SQLiteOpenHelper(context, "reader_books.db", null, 3) {
    val bookDao = BookDao(this)

    val replaceRuleDao = ReplaceRules(this)

    @JvmField
    val bookSourceDao = BookSourceDao(this)

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE books (bookUrl TEXT PRIMARY KEY, name TEXT, author TEXT, type INTEGER, durChapterIndex INTEGER, syncTime INTEGER)")
        onUpgrade(db, 1, 3)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        if (oldVersion < 2) db.execSQL("CREATE TABLE book_sources (bookSourceUrl TEXT PRIMARY KEY, bookSourceName TEXT, bookSourceGroup TEXT, enabled INTEGER)")
        if (oldVersion < 3) db.execSQL("CREATE TABLE replace_rules (id INTEGER PRIMARY KEY, name TEXT, `group` TEXT, pattern TEXT, replacement TEXT, scope TEXT, scopeTitle INTEGER, scopeContent INTEGER, excludeScope TEXT, isEnabled INTEGER, isRegex INTEGER, timeoutMillisecond INTEGER, sortOrder INTEGER)")
    }
}

/** The books by their url. */
class BookDao(private val helper: SQLiteOpenHelper) {
    fun getBook(bookUrl: String): Book? =
        helper.readableDatabase.rawQuery("SELECT name, author, type, durChapterIndex, syncTime FROM books WHERE bookUrl = ?", arrayOf(bookUrl)).use {
            if (!it.moveToFirst()) null
            else Book(bookUrl = bookUrl, name = it.getString(0), author = it.getString(1), type = it.getInt(2), durChapterIndex = it.getInt(3), syncTime = it.getLong(4))
        }

    /** The books of a type. */
    fun getByType(type: Int): List<Book> = query("type = ?", type.toString())

    /** The book of that name and author, if stored. */
    fun getBookByOrigin(name: String, author: String): Book? = query("name = ? AND author = ?", name, author).firstOrNull()

    private fun query(where: String, vararg args: String): List<Book> =
        helper.readableDatabase.rawQuery("SELECT bookUrl, name, author, type, durChapterIndex, syncTime FROM books WHERE $where", args).use {
            val books = ArrayList<Book>()
            while (it.moveToNext()) books.add(Book(bookUrl = it.getString(0), name = it.getString(1), author = it.getString(2), type = it.getInt(3), durChapterIndex = it.getInt(4), syncTime = it.getLong(5)))
            books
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

/** The enabled replace rules whose scope takes a book's titles or its content, read as ReplaceRuleDao_Impl reads them. */
class ReplaceRules(private val helper: SQLiteOpenHelper) {
    fun findEnabledByTitleScope(name: String, origin: String): List<ReplaceRule> =
        ReplaceRuleDao_Impl.findEnabledByTitleScopeImpl(name, origin, AndroidSQLiteConnection(helper.readableDatabase))

    fun findEnabledByContentScope(name: String, origin: String): List<ReplaceRule> =
        ReplaceRuleDao_Impl.findEnabledByContentScopeImpl(name, origin, AndroidSQLiteConnection(helper.readableDatabase))
}
