/*
 * Builds a PdfFile for the page source's document, sizes it to the view, and reports completion to
 * onLoaded on the main thread, passing any throwable caught during setup.
 */
package com.github.solvolix.ui.book.read

import android.os.Handler
import android.os.Looper
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.github.solvolix.help.config.ReadBookConfig
import com.shockwave.pdfium.util.Size
import app.core.PdfFile

internal suspend fun PdfViewModel.loadPdfView(view: PDFView) {
    pageSource.run {
        val handler = Handler(Looper.getMainLooper())
        var error: Throwable? = null
        try {
            // The configured turn-page style is used as an index into ViewStyle entries; an
            // out-of-range value throws and is handed to onLoaded.
            view.c(PDFView.ViewStyle.entries[ReadBookConfig.pdfTurnPageStyle])
            PdfFile(pdfium, document, FitPolicy.BOTH, view.B, view.spacingPx).also { view.i = it }.apply {
                o = view.B
                f = view.L
                h(Size(view.width, view.height))
            }
        } catch (e: Throwable) {
            error = e
        }
        try {
            // hand the load result over on the main thread
            handler.post { onLoaded(view, error) }
        } catch (e: Exception) {
        }
    }
}
