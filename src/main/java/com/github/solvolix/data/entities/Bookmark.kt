package com.github.solvolix.data.entities

/**
 * A place marked in a book: when it was set ([time]), the book ([bookName], [bookAuthor]), the
 * chapter and offset in it, the text marked there and the reader's note ([content]).
 */
class Bookmark(
    var time: Long = System.currentTimeMillis(),
    var bookName: String = "",
    var bookAuthor: String = "",
    var chapterIndex: Int = 0,
    var chapterPos: Int = 0,
    var chapterName: String = "",
    var bookText: String = "",
    var content: String = ""
) : java.io.Serializable
