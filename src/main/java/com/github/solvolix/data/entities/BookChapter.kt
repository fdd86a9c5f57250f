package com.github.solvolix.data.entities

/**
 * One chapter of a book: its address ([url], relative to [baseUrl]), title, position ([index]) in
 * the book at [bookUrl], and for a text file the byte range ([start], [end]) it spans.
 */
class BookChapter(
    var url: String = "",
    var title: String = "",
    var isVolume: Boolean = false,
    var baseUrl: String = "",
    var bookUrl: String = "",
    var index: Int = 0,
    var isVip: Boolean = false,
    var isPay: Boolean = false,
    var resourceUrl: String? = null,
    var tag: String? = null,
    var start: Long? = null,
    var end: Long? = null,
    var startFragmentId: String? = null,
    var endFragmentId: String? = null,
    var variable: String? = null
)
