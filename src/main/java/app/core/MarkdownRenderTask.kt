package app.core

import androidx.lifecycle.lifecycleScope
import io.noties.markwon.core.spans.HeadingSpan
import com.vallenix.fileexplorer.feature.markdown.MarkdownViewerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Renders one markdown text: parsing and rendering run off the main thread, and the result is
 * shown only if no newer render (generation) has started meanwhile.
 */
class MarkdownRenderTask(
    @JvmField val activity: MarkdownViewerActivity,
    @JvmField val text: String,
    @JvmField val generation: Long
) {

    fun start() {
        val viewer = activity
        val markwon = viewer.markdownRenderer ?: return
        viewer.renderJob = viewer.lifecycleScope.launch {
            val spanned = withContext(Dispatchers.Default) { markwon.toMarkdown(text) }
            if (generation != viewer.renderGeneration || viewer.isFinishing || viewer.isDestroyed) return@launch
            viewer.rawText = spanned
            // The outline: each heading's level, text and offset in the rendered text
            viewer.resultMatches = spanned.getSpans(0, spanned.length, HeadingSpan::class.java).map {
                val start = spanned.getSpanStart(it)
                TocEntry(it.level, spanned.subSequence(start, spanned.getSpanEnd(it)).toString().trim(), start)
            }
            viewer.spannableContent = null
            // The text setter lays the text out in the background, then hides the progress
            markwon.setParsedMarkdown(viewer.markdownContent, spanned)
        }
    }
}
