package com.github.solvolix.data.entities

/**
 * A book of the reader: where it comes from ([bookUrl], [originName]), the folder it is kept in,
 * and what is shown of it (name, author, intro, kind and cover).
 */
class Book(
    var bookUrl: String = "",
    var originName: String = "",
    var folderName: String? = null,
    var name: String = "",
    var author: String = "",
    var kind: String? = null,
    var intro: String? = null,
    var coverUrl: String? = null
)
