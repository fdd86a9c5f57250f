package app.core

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Kind 0: names each tab of a pager by the title at its position. */
class TabTitleProvider(val kind: Int, val titles: List<CharSequence>) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = titles[position]
    }
}
