/*
 * Selects the ABI tab for the view model's ABI state, suspending until a non-null state exists.
 */
package com.vallenix.apk.libchecker

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal suspend fun NativeLibFragment.loadAbiTabs() {
        // Current value, or wait for the first non-null one
        val abiWrapper = viewModel.abiState.let { flow -> flow.value ?: flow.filterNotNull().first() }
        val preferredAbi = abiWrapper.abi
        // Tab views must be changed on the main thread, and updateTabs starts this on
        // Dispatchers.Default.
        withContext(Dispatchers.Main) {
            selectAbiTab(preferredAbi)
        }
    }
