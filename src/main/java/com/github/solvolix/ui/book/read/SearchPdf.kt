/*
 * Searches each page for a case-sensitive whole-word key and emits every hit as a SearchResult
 * with its character boxes, counting hits in pageState's second value.
 */
package com.github.solvolix.ui.book.read

import com.github.barteksc.pdfviewer.PDFView
import com.shockwave.pdfium.FindFlags
import app.core.SearchResult

internal suspend fun PdfViewModel.searchPdf(view: PDFView, key: String) {
    for (index in 0 until view.i.c) {
        val page = view.i.a.openPage(index)
        val textPage = page.openTextPage(page)
        val find = textPage.findStart(
            key, setOf(
                FindFlags.MatchCase,
                FindFlags.MatchWholeWord,
                FindFlags.Consecutive,
            ), 0
        )
        // Pages with no find handle just release their text page.
        if (find == null) {
            textPage.close()
            continue
        }
        val height = page.pageHeight
        val width = page.pageWidth
        while (find.findNext()) {
            val idx = find.schResultIndex
            val cnt = find.schCount
            // char boxes are converted to page-relative coordinates
            eventChannel.emit(SearchResult(index, idx, key, (0 until cnt).mapNotNull {
                // Characters without a box are dropped. Boxes become page fractions with y
                // flipped, since PDF y grows upward: height 800 and top 600 give (800-600)/800 =
                // 0.25.
                textPage.textPageGetCharBox(idx + it)?.apply {
                    top = (height - top) / height
                    bottom = (height - bottom) / height
                    left = left / width
                    right /= width
                }
            }))
            pageState.emit(pageState.value.let {
                it.first to it.second.inc()
            })
        }
        find.close()
        textPage.close()
    }
}
