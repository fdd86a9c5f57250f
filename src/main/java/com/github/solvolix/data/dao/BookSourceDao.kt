package com.github.solvolix.data.dao

import android.database.sqlite.SQLiteOpenHelper
import com.github.solvolix.data.entities.BookSource

/** The book_sources queries of the reader's database. */
open class BookSourceDao(@JvmField val helper: SQLiteOpenHelper) {

    /** The sources whose enabled flag is [enabled] (1 or 0). */
    fun getByEnabled(enabled: Int): List<BookSource> =
        helper.readableDatabase.rawQuery("SELECT bookSourceUrl, bookSourceName, bookSourceGroup, enabled FROM book_sources WHERE enabled = ?", arrayOf(enabled.toString())).use {
            val sources = ArrayList<BookSource>()
            while (it.moveToNext()) sources.add(BookSource(it.getString(0), it.getString(1), it.getString(2), it.getInt(3) != 0))
            sources
        }

    /** Splits each stored group field (comma or semicolon separated) into single groups, without blanks or repeats, sorted. */
    fun dealGroups(list: List<String>): List<String> =
        list.flatMap { it.split(',', ';', '，') }.map { it.trim() }.filter { it.isNotEmpty() }.distinct().sorted()
}
