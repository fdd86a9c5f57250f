/*
 * Logs an eb_open event labelled by exception class (IllegalArgumentException as a URI parse
 * failure, then conversion, format or unknown) and posts the exception's localized message to
 * errorLiveData, which the activity shows as a tip.
 */
package com.github.solvolix.ui.association

import com.github.solvolix.ConvertException
import com.github.solvolix.FormatException
import app.core.AnimatorAdapter

internal fun EbookTransitViewModel.reportDispatchError(e: Throwable) {
    when(e) {
        is IllegalArgumentException -> {
            AnimatorAdapter.logEvent("eb_open", "failed_uri_parse")
        }
        is ConvertException -> {
            AnimatorAdapter.logEvent("eb_open", "failed_convert")
        }
        is FormatException -> {
            AnimatorAdapter.logEvent("eb_open", "failed_format")
        }
        else -> {
            AnimatorAdapter.logEvent("eb_open", "failed_unknown")
        }
    }
    errorLiveData.postValue(e.localizedMessage)
}
