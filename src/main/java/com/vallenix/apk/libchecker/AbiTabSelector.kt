/*
 * Selects each tab whose text equals abiLabels[abi % 10]; for example, abi 13 looks for the label
 * at index 3.
 */
package com.vallenix.apk.libchecker

import app.core.AbiConstants

internal fun NativeLibFragment.selectAbiTab(abi: Int) {
    val label = AbiConstants.abiLabels[abi % 10]
    for (index in 0..tabLayout.tabCount) {
        val tab = tabLayout.getTabAt(index)
        if (tab?.text == label) {
            tab?.select()
        }
    }
}
