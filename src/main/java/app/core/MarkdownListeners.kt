package app.core

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.vallenix.fileexplorer.feature.markdown.MarkdownViewerActivity
import com.vallenix.fileexplorer.ui.view.OfficeToolBar
import kotlinx.coroutines.launch

/** The viewer's back arrow. */
class MarkdownBackClickListener(@JvmField val activity: MarkdownViewerActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}

/** The ⋮ button: opens the search row. */
class MarkdownMoreClickListener(@JvmField val activity: MarkdownViewerActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.toolbar.setSearchRowShown(true)
    }
}

/** The outline button: the headings of the document; picking one scrolls to it. */
class MarkdownOutlineClickListener(@JvmField val activity: MarkdownViewerActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val viewer = activity
        val lines = viewer.lines.ifEmpty { viewer.rawText?.toString()?.split('\n') ?: emptyList() }
        val headingIndexes = lines.indices.filter { lines[it].startsWith("#") }
        if (headingIndexes.isEmpty()) return
        val titles = headingIndexes.map { lines[it].trimStart('#').trim() }.toTypedArray()
        AlertDialog.Builder(viewer)
            .setItems(titles) { _, which ->
                val lineIndex = headingIndexes[which]
                if (viewer.isLargeMode) {
                    viewer.largeList.scrollToPosition(lineIndex)
                } else {
                    var offset = 0
                    for (i in 0 until lineIndex) offset += lines[i].length + 1
                    viewer.markdownContent.post(ScrollToMatchRunnable(viewer, viewer.searchGeneration, viewer.renderGeneration, offset, 1))
                }
            }
            .show()
    }
}

/** Previous match. */
class MarkdownSearchBackListener(@JvmField val activity: MarkdownViewerActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.moveMatch(-1)
    }
}

/** Next match. */
class MarkdownSearchForwardListener(@JvmField val activity: MarkdownViewerActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.moveMatch(1)
    }
}

/**
 * A submitted query: the matches are found off the main thread (a newer query cancels an older
 * one), then highlighted, counted in the tool bar and the first one is scrolled to.
 */
class MarkdownQueryTextListener(@JvmField val activity: MarkdownViewerActivity) : OfficeToolBar.QueryListener {
    override fun onQueryTextSubmit(query: String) {
        val viewer = activity
        val token = ++viewer.searchGeneration
        viewer.searchJob?.cancel(null)
        viewer.query = query
        viewer.toolbar.setSearching(true)
        viewer.searchJob = viewer.lifecycleScope.launch(kotlinx.coroutines.Dispatchers.Default) {
            val found = if (viewer.isLargeMode) {
                viewer.findSearchMatchesInLines(viewer.lines, viewer.lineStarts, query)
            } else {
                viewer.findMatches(viewer.rawText?.toString() ?: "", query)
            }
            viewer.runOnUiThread {
                if (!viewer.isCurrentRequest(token)) return@runOnUiThread
                viewer.toolbar.setSearching(false)
                viewer.matches = found
                viewer.currentMatchIndex = if (found.isEmpty()) -1 else 0
                viewer.applyHighlights()
                viewer.updateSearchToolbar()
                found.firstOrNull()?.let { viewer.scrollToOffset(it.start) }
            }
        }
    }
}
