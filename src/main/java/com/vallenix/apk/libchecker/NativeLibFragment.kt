package com.vallenix.apk.libchecker

import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.caldevia.file.manager.R
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The native libraries tab of the app details: one tab per ABI the APK holds lib/<abi>/ for (hidden
 * for one ABI or none); the ABI the device would run is selected, and a tab lists that ABI's libraries.
 */
class NativeLibFragment : BaseDetailFragment() {
    lateinit var tabLayout: TabLayout

    override fun onViewReady(view: View) {
        tabLayout = ViewCompat.requireViewById(view, R.id.abi_tab_layout)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateList(viewModel.nativeLibs.value?.filter { it.label.startsWith("${tab.text}/") })
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        viewModel.abiSet.onEach { updateTabs(it) }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.packageInfo.onEach { onPackageInfo(it) }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
