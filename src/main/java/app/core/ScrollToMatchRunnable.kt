package app.core

import androidx.recyclerview.widget.LinearLayoutManager
import com.vallenix.fileexplorer.feature.markdown.MarkdownViewerActivity

/**
 * Scrolls the viewer to a match once layout has run: mode 0 to a line of the large list, mode 1 to
 * a character offset of the rendered text. Stale requests (an older search or render) do nothing.
 */
class ScrollToMatchRunnable(
    @JvmField val activity: MarkdownViewerActivity,
    @JvmField val searchToken: Long,
    @JvmField val renderToken: Long,
    @JvmField val target: Int,
    @JvmField val mode: Int
) : Runnable {

    override fun run() {
        val viewer = activity
        if (!viewer.isCurrentRequest(searchToken) || renderToken != viewer.renderGeneration) return
        if (mode == 0) {
            (viewer.largeList.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(target, 0)
                ?: viewer.largeList.scrollToPosition(target)
            return
        }
        val layout = viewer.markdownContent.layout ?: return
        val offset = target.coerceIn(0, viewer.markdownContent.length())
        val y = layout.getLineTop(layout.getLineForOffset(offset)) + viewer.markdownContent.top
        // The match line goes a third of the way down the visible area
        viewer.scrollView.smoothScrollTo(0, (y - viewer.scrollView.height / 3).coerceAtLeast(0))
    }
}
