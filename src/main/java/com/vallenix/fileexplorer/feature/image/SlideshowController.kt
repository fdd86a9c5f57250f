package com.vallenix.fileexplorer.feature.image

import android.animation.ValueAnimator
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.vallenix.fileexplorer.feature.activity.AceImageActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The image viewer's slide show (its loop is runSlideshow in SlideshowLoop.kt). Its options are the
 * intervals of the slideshow dialog (R.array.i); the one confirmed starts the show.
 */
class SlideshowController(@JvmField val viewPager: ViewPager2, @JvmField val activity: AceImageActivity) : ImageOptionSelector() {
    @JvmField var playing = false

    // set when a menu paused the show, so closing the menu resumes it
    @JvmField var pausedByMenu = false

    @JvmField var interval = 3000L

    var isStopped = false
    var animator: ValueAnimator? = null
    private var job: Job? = null

    var isRunning: Boolean
        get() = playing
        set(value) { playing = value }

    val isPaused: Boolean
        get() = pausedByMenu

    init {
        options = arrayOf(1000L, 2000L, 3000L, 5000L)
    }

    override fun applyOption(option: Any?) {
        start(option as Long)
    }

    fun start(interval: Long) {
        this.interval = interval
        job?.cancel()
        playing = true
        isStopped = false
        job = activity.lifecycleScope.launch { runSlideshow(interval) }
    }

    fun stop() {
        playing = false
        isStopped = true
        job?.cancel()
        animator?.cancel()
    }

    /** The last image was reached: the viewer's bars come back. */
    fun onSlideshowFinished() {
        activity.showChrome()
    }
}
