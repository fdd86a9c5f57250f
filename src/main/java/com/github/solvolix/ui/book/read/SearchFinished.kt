/*
 * Posts a toast state when the search finished with zero hits.
 */
package com.github.solvolix.ui.book.read

import app.core.PdfLoadToast

internal fun PdfViewModel.onSearchFinished() {
    if (pageState.value.second == 0) dialogState.postValue(PdfLoadToast)
}
