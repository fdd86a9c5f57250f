package app.core

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.vallenix.fileexplorer.feature.markdown.MarkdownViewerActivity

/** The viewer's back arrow. */
class MarkdownBackClickListener(@JvmField val activity: MarkdownViewerActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}

/** The ⋮ button: opens the search row. */
class MarkdownMoreClickListener(@JvmField val activity: MarkdownViewerActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.toolbar.setSearchVisible(true)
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
