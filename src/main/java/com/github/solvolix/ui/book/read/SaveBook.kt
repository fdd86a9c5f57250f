/*
 * Saves the current book, doing nothing when none is bound.
 */
package com.github.solvolix.ui.book.read

internal fun PdfViewModel.saveBook() {
    book ?: return
    book?.save()
}
