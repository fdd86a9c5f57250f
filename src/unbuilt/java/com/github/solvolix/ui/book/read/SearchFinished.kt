package com.github.solvolix.ui.book.read

import app.core.NoResult

internal fun PdfViewModel.onSearchFinished() {
    // NoResult is posted only when the match counter stayed at zero.
    if (searchState.value.second == 0) viewState.postValue(NoResult)
}
