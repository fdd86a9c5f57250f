package com.vallenix.fileexplorer.feature.markdown

import android.view.View
import app.core.LargeMarkdownContent
import app.core.MarkdownRenderTask

/**
 * Follows the viewer's document state: loading shows the progress, a text is rendered, a large
 * document goes to the line list, and a failure shows the error.
 */
class SearchResultObserver(@JvmField val activity: MarkdownViewerActivity) : (Any?) -> Unit {

    override fun invoke(state: Any?) {
        val viewer = activity
        viewer.document = state.takeIf { it !is Throwable }
        when (state) {
            null -> viewer.setProgressVisible(true)
            is LargeMarkdownContent -> viewer.showSearchResult(state)
            is Throwable -> {
                viewer.setProgressVisible(false)
                viewer.errorView.visibility = View.VISIBLE
                viewer.errorView.text = state.message ?: state.javaClass.simpleName
            }
            else -> {
                viewer.isLargeMode = false
                viewer.largeList.visibility = View.GONE
                viewer.scrollView.visibility = View.VISIBLE
                viewer.errorView.visibility = View.GONE
                val task = MarkdownRenderTask(viewer, state.toString(), ++viewer.renderGeneration)
                viewer.renderer = task
                viewer.renderJob?.cancel(null)
                task.start()
            }
        }
    }
}
