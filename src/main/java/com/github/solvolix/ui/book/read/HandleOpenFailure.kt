/*
 * Closes the page source after a failed open, then posts a password prompt when either message
 * names the password error, else a load error.
 */
package com.github.solvolix.ui.book.read

import app.core.PdfLoadError
import app.core.PdfPasswordRequired

internal infix fun PdfViewModel.handleOpenFailure(e: Throwable) {
    pageSource.close()
    if (e.localizedMessage?.contains("Password required or incorrect password.") == true || e.message?.contains("Password required or incorrect password.") == true)
        dialogState.postValue(PdfPasswordRequired(e))
    else dialogState.postValue(PdfLoadError(e))
}
