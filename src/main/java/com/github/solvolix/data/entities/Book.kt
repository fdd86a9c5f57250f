package com.github.solvolix.data.entities

import com.github.solvolix.data.appDb

/**
 * A book of the reader: where it comes from ([bookUrl], [originName]), the folder it is kept in,
 * and what is shown of it (name, author, intro, kind and cover); the page it was left at, when its
 * file was last changed and its type, kept in [appDb].
 */
class Book(
    var bookUrl: String = "",
    var originName: String = "",
    var folderName: String? = null,
    var name: String = "",
    var author: String = "",
    var kind: String? = null,
    var intro: String? = null,
    var coverUrl: String? = null,
    var durChapterIndex: Int = 0,
    var syncTime: Long = 0,
    var type: Int = 0
) {
    /** The book's own page animation; null follows the reader's setting. */
    var pageAnim: Int? = null

    fun save() = appDb.bookDao.insert(this)

    fun delete() = appDb.bookDao.delete(this)
}
