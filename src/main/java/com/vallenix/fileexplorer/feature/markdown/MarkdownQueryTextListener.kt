package com.vallenix.fileexplorer.feature.markdown

import androidx.lifecycle.lifecycleScope
import com.vallenix.fileexplorer.ui.view.OfficeToolBar
import kotlinx.coroutines.launch

/**
 * A submitted query: the matches are found off the main thread (a newer query cancels an older
 * one), then highlighted, counted in the tool bar and the first one is scrolled to.
 */
class MarkdownQueryTextListener(@JvmField val activity: MarkdownViewerActivity) : OfficeToolBar.QueryListener {
    override fun onQueryTextSubmit(query: String) {
        val viewer = activity
        val token = ++viewer.searchGeneration
        viewer.searchJob?.cancel(null)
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
