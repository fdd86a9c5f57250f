/*
 * Pages a ViewPager2 forward every three seconds with smooth scrolling until the surrounding scope
 * is cancelled.
 */
package com.github.obrivik.ui

import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

private suspend fun CoroutineScope.autoScrollLoop(viewPager: ViewPager2) {
    val delayMs = 3000L

    while (isActive) {
        delay(delayMs)
        // No adapter, or one page or fewer, ends the loop for good.
        val count = viewPager.adapter?.itemCount ?: return
        if (count <= 1) return
        // With 4 pages, item 3 wraps to 0.
        val next = (viewPager.currentItem + 1) % count
        viewPager.setCurrentItem(next, true)
    }
}
