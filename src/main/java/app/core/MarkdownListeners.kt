package app.core

import android.view.View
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
