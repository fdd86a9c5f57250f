package app.core

import android.view.View
import com.caldevia.file.manager.R
import com.vallenix.fileexplorer.feature.markdown.MarkdownViewerActivity

/** The viewer's back arrow. */
class MarkdownBackClickListener(@JvmField val activity: MarkdownViewerActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}

/** The ⋮ button (and the menu key): the document's menu under it, each entry a MarkdownMenuClickListener action. */
class MarkdownMoreClickListener(@JvmField val activity: MarkdownViewerActivity) : View.OnClickListener {
    @JvmField var menu: DisplayHelper? = null

    override fun onClick(v: View?) {
        val actions = intArrayOf(R.string.qm, R.string.ri, R.string.ba, R.string.`is`).mapIndexed { action, title ->
            ActionMenuItem(0, title).setOnMenuItemClickListener(MarkdownMenuClickListener(activity, action))
        }
        menu = DisplayHelper(activity, 0, true).also { it.show(actions, v) }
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
