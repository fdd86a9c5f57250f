package com.github.solvolix.ui.book.read

import app.core.PasswordRequired
import app.core.WorkState

internal infix fun PdfViewModel.handleOpenFailure(e: Throwable) {
    pdfState.close()
    // Password failures are recognised only by message text, checked in both message forms.
    if (e.localizedMessage?.contains("Password required or incorrect password.") == true || e.message?.contains("Password required or incorrect password.") == true)
        viewState.postValue(PasswordRequired(e))
    else viewState.postValue(WorkState(e))
}
