package com.github.solvolix.data.entities

/** An online book source, a row of the book_sources table: its url, name, groups (comma separated) and whether it is used. */
class BookSource(
    var bookSourceUrl: String = "",
    var bookSourceName: String = "",
    var bookSourceGroup: String? = null,
    var enabled: Boolean = true
)
