package app.core

import android.view.View
import com.caldevia.file.manager.R
import com.google.android.material.tabs.TabLayout
import com.vallenix.fileexplorer.feature.activity.AceAppDetailActivity

/** Kind 0: a tab of the app details screen was selected; the count line shows that tab's item count. */
class TabSelectedListener(val activity: AceAppDetailActivity, val kind: Int) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        val count = activity.viewModel.countMapFlow.value[activity.tabComponentTypes[tab.position]] ?: 0
        activity.componentCount = count
        activity.tvComponentCount.text = activity.getString(R.string.ps, count.toString())
        activity.tvComponentCount.visibility = if (count == 0) View.GONE else View.VISIBLE
    }

    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

    override fun onTabReselected(tab: TabLayout.Tab) = Unit
}
