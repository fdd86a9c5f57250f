/*
 * Shows the media part of a native ad, either as an image carousel or as a muted, looping video,
 * depending on the item's mediaType. bindAd builds one child view and adds it. The carousel path
 * stores the pager and a CarouselViewPagerDelegate, while the video path stores an ExoPlayer.
 * Attach and detach callbacks then hand the pager back to the delegate or stop it, and the player
 * is released on detach and built again on re-attach. A later bindAd replaces the earlier media.
 */
package com.github.obrivik.adnative

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.OptIn
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.viewpager2.widget.ViewPager2

import com.misadex.module.R
import com.github.obrivik.ui.CarouselViewPagerDelegate
import com.github.obrivik.utils.ResourcesLoader

import caldevia.NativeAdItem

class SxMediaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * pager and delegate are set only by the carousel path, and player only by the video path.
     * Window callbacks therefore check which of them exist.
     */
    private var pager: ViewPager2? = null
    private lateinit var delegate: CarouselViewPagerDelegate
    private var player: ExoPlayer? = null
    private var videoItem: NativeAdItem? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        super.setBackgroundColor(Color.BLACK)
    }

    private fun createCarouselView(
        item: NativeAdItem,
        listener: OnClickListener?
    ): View {
        val p = ViewPager2(context)
        pager = p
        // The view's context must be a LifecycleOwner, such as an activity, or this cast throws.
        // imageUrls must also be non-null.
        delegate = CarouselViewPagerDelegate(
            context,
            context as LifecycleOwner,
            p,
            null,
            item.imageUrls!!,
            listener
        )
        // Started right away at bind time, before the view is attached to a window.
        delegate.start()
        return p
    }

    private fun createVideoView(item: NativeAdItem): PlayerView {
        val view = inflate(
            context,
            R.layout.sx_media_video_layout, null
        ) as PlayerView
        videoItem = item
        configureVideo(view, item)
        return view
    }

    @OptIn(UnstableApi::class)
    private fun configureVideo(view: PlayerView, item: NativeAdItem) {
        player = ExoPlayer.Builder(context).setHandleAudioBecomingNoisy(true).build()
        view.player = player
        // videoWidth and videoHeight must both be non-null. A landscape 1920x1080 video gets ZOOM,
        // which fills and crops. A portrait 1080x1920 video or a square one gets FIT.
        if (item.videoWidth!! > item.videoHeight!!) {
            view.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        } else {
            view.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        }

        val videoUrl = item.videoUrl!!
        // 尝试使用 ResourcesLoader 获取已下载的本地文件
        val cachedFile = ResourcesLoader.getLocalFile(videoUrl)
        // A copy already stored by ResourcesLoader is played from the local file. Otherwise the
        // video streams from its URL.
        val mediaItem = if (cachedFile.exists()) {
            // 如果 cachedFile.exists() 为 true，MediaItem 就会是 fromUri(file://...)
            MediaItem.fromUri(Uri.fromFile(cachedFile))
        } else {
            // 如果文件不存在，通过网络 URL 加载
            MediaItem.fromUri(Uri.parse(item.videoUrl))
        }

        // Volume 0 and REPEAT_MODE_ALL give silent looping playback, and playWhenReady starts it
        // as soon as preparation finishes.
        player?.apply {
            setMediaItem(mediaItem)
            volume = 0f
            repeatMode = Player.REPEAT_MODE_ALL
            prepare()
            playWhenReady = true
        }

    }


    fun bindAd(nativeAdItem: NativeAdItem, itemClickListener: OnClickListener) {
        // The previous ad's carousel is stopped, its player released and its media view removed.
        if (::delegate.isInitialized) {
            delegate.onDetached()
        }
        player?.release()
        player = null
        pager = null
        removeAllViews()
        // mediaType 0 selects the carousel and 1 selects the video. Any other value adds no media
        // view.
        val v = when (nativeAdItem.mediaType) {
            0 -> createCarouselView(nativeAdItem, itemClickListener)
            1 -> createVideoView(nativeAdItem)
            else -> null
        }
        v?.let { addView(it) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-attaching to a window hands the stored pager back to the delegate. This runs only
        // after the carousel path has run.
        if (pager != null && ::delegate.isInitialized) {
            delegate.onAttached(pager!!)
        }
        // A player released on detach is built again for the same video.
        val view = getChildAt(0)
        if (player == null && view is PlayerView) {
            configureVideo(view, videoItem!!)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (::delegate.isInitialized) {
            delegate.onDetached()
        }
        // The player is released and cleared on detach; re-attaching builds a new one.
        player?.release()
        player = null
    }
}
