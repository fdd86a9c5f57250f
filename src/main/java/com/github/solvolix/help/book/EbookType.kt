package com.github.solvolix.help.book

/**
 * The book formats the reader takes, with their file extension. Declaration order matters: a
 * name is matched against the extensions in this order, so azw3/azw4 come before azw.
 */
enum class EbookType(val extension: String) {
    TXT("txt"),
    EPUB("epub"),
    MOBI("mobi"),
    AZW3("azw3"),
    AZW4("azw4"),
    AZW("azw"),
    UNKNOWN(""),
    UNDEFINED("");

    companion object {
        /** The type of a MIME type; UNKNOWN for any other or none. */
        @JvmStatic
        fun fromMimeType(mimeType: String?): EbookType = when (mimeType) {
            "text/plain" -> TXT
            "application/epub+zip" -> EPUB
            "application/x-mobipocket-ebook" -> MOBI
            "application/vnd.amazon.mobi8-ebook" -> AZW3
            "application/vnd.amazon.ebook" -> AZW
            else -> UNKNOWN
        }
    }
}
