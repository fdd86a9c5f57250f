package app.core

import com.google.android.material.appbar.AppBarLayout
import com.vallenix.fileexplorer.feature.activity.AceAppDetailActivity

/** The app details header fades out as it is scrolled away. */
class AppBarOffsetListener(val activity: AceAppDetailActivity) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        activity.appInfoView.alpha = if (range == 0) 1f else 1f + verticalOffset.toFloat() / range
    }
}
