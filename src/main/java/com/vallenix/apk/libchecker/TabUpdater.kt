/*
 * Rebuilds the ABI tabs without selecting any, hides the tab bar when it has one tab or none, then
 * selects the preferred ABI in the background.
 */
package com.vallenix.apk.libchecker

import androidx.core.view.isGone
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun NativeLibFragment.updateTabs(abis: Collection<String>?) {
        tabLayout.removeAllTabs()
        // A null collection leaves no tabs, so the bar ends up hidden.
        abis?.forEach { abi ->
            tabLayout.addTab(tabLayout.newTab().also { it.text = abi }, false)
        }
        tabLayout.isGone = tabLayout.tabCount <= 1
        lifecycleScope.launch(Dispatchers.Default) {
            loadAbiTabs()
        }
    }
