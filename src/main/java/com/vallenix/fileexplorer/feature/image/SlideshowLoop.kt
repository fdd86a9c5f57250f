/*
 * Drives an automatic slideshow by moving a pager forward one page at a time. The suspend loop
 * waits for the interval plus the 800 ms animation time, then scrolls with a ValueAnimator that
 * feeds fake-drag offsets to the pager. The loop reads and writes the controller's running,
 * stopped and paused flags, and it finishes the show when no next page exists.
 */
package com.vallenix.fileexplorer.feature.image

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import kotlinx.coroutines.delay

// Advances the pager one page per interval; each page transition is animated over 800 ms.
internal suspend fun SlideshowController.runSlideshow(
    intervalMillis: Long
) {
    if (!isRunning || isStopped) return

    // The first wait also includes the 800 ms animation, so page changes come at intervalMillis
    // plus 800 ms.
    delay(intervalMillis + 800L)
    while (isRunning && !isStopped) {

        if (!isPaused) {
            // Without an adapter the count is 0, so nextIndex (at least 1) is never below it and
            // the slideshow ends.
            val itemCount = viewPager.adapter?.itemCount ?: 0
            val nextIndex = viewPager.currentItem + 1

            if (nextIndex < itemCount) {
                val interpolator = AccelerateDecelerateInterpolator()
                // Any earlier animation is cancelled so two animators never drag the pager at the
                // same time.
                animator?.cancel()
                // The distance is width times (nextIndex - currentItem), which is always one page.
                // With a width of 1080 the animation runs from 0 to 1080.
                val anim = ValueAnimator.ofInt(0, viewPager.width * (nextIndex - viewPager.currentItem))
                animator = anim
                var previousValue = 0
                anim.addUpdateListener { animation ->
                    val currentValue = animation.animatedValue as Int
                    // Only the change since the last frame is dragged. Values 0, 300, 700 give
                    // drags of -300 and -400.
                    val delta = currentValue - previousValue
                    viewPager.fakeDragBy(-delta.toFloat())
                    previousValue = currentValue
                }
                anim.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        viewPager.beginFakeDrag()
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        viewPager.endFakeDrag()
                    }
                })
                anim.duration = 800L
                anim.interpolator = interpolator
                anim.start()
            } else {
                // Last page reached: end the slideshow.
                isRunning = false
                isStopped = false
                onSlideshowFinished()
                return
            }
        }

        // This check runs after the animation starts, so a stop that happened meanwhile ends the
        // loop before the next wait.
        if (!isRunning || isStopped) return
        delay(intervalMillis + 800L)
    }
}
