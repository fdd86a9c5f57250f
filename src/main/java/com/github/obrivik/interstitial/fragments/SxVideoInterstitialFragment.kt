/*
 * Shows a video interstitial ad inside SxInterstitialActivity. onCreateView takes the ad from the
 * activity and picks a horizontal or vertical layout from the ad's video width and height.
 * onViewCreated then builds an ExoPlayer that plays a cached copy of the video if one exists, or
 * the video URL otherwise, and fills in the icon, texts and a countdown skip button. Playback
 * ending, the skip button and clicks on the ad's views all call the activity's dismissAd, and
 * clicks also call handleAdClick. The player is released in onDestroyView, and pending countdown
 * ticks are removed in onDetach.
 */
package com.github.obrivik.interstitial.fragments

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.misadex.module.R
import com.bumptech.glide.Glide
import com.github.obrivik.interstitial.SxInterstitialActivity
import com.github.obrivik.interstitial.SxInterstitialAd
import com.github.obrivik.utils.ResourcesLoader
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class SxVideoInterstitialFragment : Fragment(), View.OnClickListener {
    private lateinit var exoPlayer: ExoPlayer
    private lateinit var sxInterstitialAd: SxInterstitialAd
    private var startTimeMillis = 0L
    /**
     * Tied to the main looper, so countdown ticks run on the UI thread and can update the skip
     * button.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Stays -1 until onCreateView sets it; updateSkipButton compares it to choose between close
     * and skip wording.
     */
    private var layoutId = -1

    private fun renderPlayer(root: View) {
        val playerView = root.findViewById<PlayerView>(R.id.obrivik_video_player_view)!!
        val appActionBtn = root.findViewById<TextView>(R.id.obrivik_app_action_btn)!!
        val volBtn = root.findViewById<ImageView>(R.id.obrivik_vol_btn)!!
        // The player is built per view and only released in onDestroyView.
        exoPlayer = ExoPlayer.Builder(requireContext()).setHandleAudioBecomingNoisy(true).build()
        playerView.player = exoPlayer
        // Whether this cache file exists decides between local playback and streaming; the !!
        // throws if the ad has no video URL.
        val localVideoFile =
            ResourcesLoader.getCacheFile(sxInterstitialAd.adInfo().videoUrl()!!)
        val mediaItem = if (localVideoFile.exists()) {
            MediaItem.fromUri(Uri.fromFile(localVideoFile))
        } else {
            MediaItem.fromUri(Uri.parse(sxInterstitialAd.adInfo().videoUrl()!!))
        }

        exoPlayer.setMediaItem(mediaItem)

        //设置音量图标
        if (sxInterstitialAd.adInfo().isMuted()) {
            exoPlayer.volume = 0f
            volBtn.setImageResource(R.drawable.sx_baseline_volume_off_24)
        } else {
            exoPlayer.volume = 1.0f
            volBtn.setImageResource(R.drawable.sx_baseline_volume_on_24)
        }

        exoPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                // Reaching the end of the video dismisses the ad, the same as pressing skip.
                if (playbackState == Player.STATE_ENDED) {
                    closeAd()
                }
            }

            override fun onVideoSizeChanged(videoSize: VideoSize) {
                val videoWidth = videoSize.width
                val videoHeight = videoSize.height
                val playerLayoutParams = playerView.layoutParams
                if (videoWidth > 0 && videoHeight > 0) {
                    // Landscape videos: fit the player height to the video's aspect ratio
                    if (videoWidth > videoHeight) {
                        // Integer math: a 1920x1080 video in a 1080-wide view gives a height of
                        // 1080*1080/1920 = 607. Portrait and square videos keep the layout's
                        // height.
                        playerLayoutParams.height = playerView.width * videoHeight / videoWidth
                    }
                    playerView.layoutParams = playerLayoutParams
                }
            }
        })

        exoPlayer.prepare()
        exoPlayer.playWhenReady = true

        appActionBtn.text = sxInterstitialAd.adInfo().actionText()
        volBtn.setOnClickListener {
            // Any volume above zero counts as unmuted, so each click flips between 0 and full
            // volume, starting from the ad's muted setting.
            if (exoPlayer.volume > 0f) {
                volBtn.setImageResource(R.drawable.sx_baseline_volume_off_24)
                exoPlayer.volume = 0f
            } else {
                volBtn.setImageResource(R.drawable.sx_baseline_volume_on_24)
                exoPlayer.volume = 1f
            }
        }
        playerView.setOnClickListener(this)
        appActionBtn.setOnClickListener(this)
    }

    private fun bindAdContent(root: View) {

        val appIconImg = root.findViewById<AppCompatImageView>(R.id.obrivik_app_icon)!!
        val appTitle = root.findViewById<TextView>(R.id.obrivik_app_title)!!
        val appContent = root.findViewById<TextView>(R.id.obrivik_app_content)!!
        val appDes = root.findViewById<TextView>(R.id.obrivik_app_des)
        val skipBtn = root.findViewById<TextView>(R.id.obrivik_skip_ads)!!
        Glide.with(requireContext()).load(Uri.parse(sxInterstitialAd.adInfo().iconUrl()))
            .apply(RequestOptions.bitmapTransform(RoundedCorners(30))).into(
                appIconImg
            )
        appTitle.text = sxInterstitialAd.adInfo().title()
        // A null content or description hides its view; appDes is only used through safe calls, so
        // it is skipped if findViewById returns null.
        sxInterstitialAd.adInfo().content()?.let { appContent.text = it } ?: run { appContent.visibility = View.GONE }
        sxInterstitialAd.adInfo().description()?.let { appDes?.setText(it) } ?: run { appDes?.visibility = View.GONE }
        // Starts the countdown; the button stays disabled until it reaches zero.
        updateSkipButton(skipBtn, sxInterstitialAd.adInfo().skipSeconds())
        skipBtn.setOnClickListener {
            closeAd()
        }
        root.findViewById<View>(R.id.obrivik_app_info_layout)!!.setOnClickListener(this)
        appDes?.setOnClickListener(this)
    }

    private fun updateSkipButton(skipBtn: TextView, seconds: Int) {
        // Stops the countdown from rescheduling itself once the fragment is detached or the
        // activity is finishing or destroyed.
        if (!isDetached && activity?.isFinishing != true && activity?.isDestroyed != true) {
            val isVeritical = layoutId == R.layout.sx_interstitial_video_vertical_layout
            // With 3 seconds the button shows 3, 2 and 1 one second apart, then is enabled at 0;
            // zero or negative input enables it at once.
            if (seconds > 0) {
                skipBtn.isEnabled = false
                skipBtn.text =
                    getString(if (isVeritical) R.string.sx_text_close_time else R.string.sx_text_skip_time, seconds)
                handler.postDelayed({ updateSkipButton(skipBtn, seconds - 1) }, 1000L)
            } else {
                skipBtn.isEnabled = true
                skipBtn.text = getString(if (isVeritical) R.string.sx_text_close else R.string.sx_text_skip)
            }
        }
    }

    private fun closeAd() {
        (activity as? SxInterstitialActivity)?.dismissAd()
    }

    /**
     * Every view registered with this listener both closes the ad and reports the click.
     */
    override fun onClick(v: View?) {
        (activity as? SxInterstitialActivity)?.let { it.dismissAd();it.handleAdClick() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Throws if the host is not an SxInterstitialActivity; the ad must be set on the activity
        // before the view is created.
        sxInterstitialAd = (activity as SxInterstitialActivity).getInterstitialAd()
        // Only a strictly wider video uses the horizontal layout; equal sizes get the vertical
        // one, and missing sizes throw.
        layoutId = if (sxInterstitialAd.adInfo().videoWidth()!! > sxInterstitialAd.adInfo().videoHeight()!!)
            R.layout.sx_interstitial_video_horizontal_layout
        else R.layout.sx_interstitial_video_vertical_layout
        return LayoutInflater.from(getContext()).inflate(layoutId, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startTimeMillis = System.currentTimeMillis()
        renderPlayer(view)
        bindAdContent(view)
    }

    override fun onResume() {
        super.onResume()
        exoPlayer.play()
    }

    override fun onPause() {
        super.onPause()
        exoPlayer.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        exoPlayer.release()
    }

    override fun onDetach() {
        super.onDetach()
        // Drops queued countdown ticks so updateSkipButton does not run after detach.
        handler.removeCallbacksAndMessages(null)
    }
}
