/*
 * Shows an image-carousel interstitial for the ad held by the host SxInterstitialActivity, with
 * the app icon, title, optional content, an action button and a close button that unlocks after a
 * countdown. onCreateView reads the ad. onViewCreated records the open time, hides the status bar,
 * starts the carousel and binds the summary views. onPause and onResume stop and restart carousel
 * paging. The countdown re-posts itself every second on a main-thread handler whose callbacks are
 * cleared in onDetach, and taps on the summary or action button close the image ad before
 * reporting a click.
 */
package com.github.obrivik.interstitial.fragments

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.misadex.module.R
import com.bumptech.glide.Glide
import com.github.obrivik.interstitial.SxInterstitialActivity
import com.github.obrivik.interstitial.SxInterstitialAd
import com.github.obrivik.ui.CarouselViewPagerDelegate
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class SxImageInterstitialFragment : Fragment(), View.OnClickListener {

    // 当前插屏广告信息
    private lateinit var sxInterstitialAd: SxInterstitialAd
    // 轮播图控制器
    private lateinit var carouselViewPagerDelegate: CarouselViewPagerDelegate
    // 记录打开时间
    private var openTimeMillis: Long = 0L
    // 倒计时执行控制器
    private val handler = Handler(Looper.getMainLooper())


    // 添加文本与Icon点击功能
    override fun onClick(v: View?) {
        // closeImageAd runs before onAdClicked, so the image ad is closed before the click is
        // reported.
        if (activity is SxInterstitialActivity) {
            val interstitialActivity = activity as SxInterstitialActivity
            interstitialActivity.closeImageAd()
            interstitialActivity.onAdClicked()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Read here so the ad is ready before setupCarousel and bindAdViews use it; a host that is
        // not SxInterstitialActivity throws ClassCastException.
        sxInterstitialAd = (activity as SxInterstitialActivity).interstitialAd
        // Inflated with a null root, so the root's XML layout parameters are not resolved against
        // a container.
        val layout = LayoutInflater.from(context).inflate(R.layout.sx_interstitial_image_layout, null, false)
        return layout
    }

    /**
     * Fragment 分离时，移除 handler 的回调
     */
    override fun onDetach() {
        super.onDetach()
        // Passing null removes every pending countdown step, so updateCloseCountdown stops posting
        // after detach.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * 控制轮播图轮询的生命周期
     */
    override fun onPause() {
        super.onPause()
        // carouselViewPagerDelegate is set in setupCarousel during onViewCreated, which runs
        // before the first onPause.
        carouselViewPagerDelegate.pause()
    }

    override fun onResume() {
        super.onResume()
        // Looks the pager up again from the current view; if the view is gone, resume is skipped.
        view?.findViewById<ViewPager2>(R.id.obrivik_image_viewpager)?.let {
            carouselViewPagerDelegate.resume(it)
        }
    }

    /**
     * Fragment初始化
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 记录开始时间
        openTimeMillis = System.currentTimeMillis()
        // 隐藏系统状态栏
        hideSystemBars()
        // 轮播图
        setupCarousel(view)
        // APP基础信息
        bindAdViews(view)
    }

    /**
     * 轮播图初始化
     */
    private fun setupCarousel(view: View) {
        val viewPager = view.findViewById<ViewPager2>(R.id.obrivik_image_viewpager)!!
        val dotsIndicator = view.findViewById<ViewGroup>(R.id.obrivik_dots_indicator)!!
        // imageUrls must be non-null here; a null list throws NullPointerException before the
        // carousel is built.
        val imagesArr = sxInterstitialAd.adInfo.imageUrls!!
        carouselViewPagerDelegate = CarouselViewPagerDelegate(
            requireContext(),
            this,
            viewPager,
            dotsIndicator,
            imagesArr,
            this
        )
        // start is called once here; after this, pause and resume come only from the lifecycle
        // callbacks.
        carouselViewPagerDelegate.start()
        // 设置动作按钮
        val actionButton = view.findViewById<TextView>(R.id.obrivik_app_action_btn)!!
        actionButton.setText(sxInterstitialAd.adInfo.actionText)
        actionButton.setOnClickListener(this@SxImageInterstitialFragment)
    }

    /**
     * 加载广告摘要信息
     */
    private fun bindAdViews(view: View) {
        val appIcon = view.findViewById<AppCompatImageView>(R.id.obrivik_app_icon)!!
        val appTitle = view.findViewById<TextView>(R.id.obrivik_app_title)!!
        val appContent = view.findViewById<TextView>(R.id.obrivik_app_content)!!
        val closeAds = view.findViewById<TextView>(R.id.obrivik_close_ads)!!
        // APP 图标
        Glide.with(requireContext())
            .load(Uri.parse(sxInterstitialAd.adInfo.iconUrl))
            .apply(RequestOptions.bitmapTransform(RoundedCorners(30))) // 添加圆角
            .into(appIcon)
        appTitle.text = sxInterstitialAd.adInfo.title
        // The assignment yields Unit, so the view is hidden only when content is null, not when it
        // is empty.
        sxInterstitialAd.adInfo.content?.let {
            appContent.text = it
        } ?: hideTextView(appContent)
        // 关闭广告倒计时
        updateCloseCountdown(closeAds!!, sxInterstitialAd.adInfo.closeCountdown)
        // 关闭广告事件监听
        closeAds.setOnClickListener { closeInterstitial() }
        // 摘要绑定点击事件
        view.findViewById<View>(R.id.obrivik_app_info_layout)!!.setOnClickListener(this)
    }

    private fun hideTextView(appContent: TextView) {
        appContent.visibility = View.GONE
    }

    private fun updateCloseCountdown(closeAds: TextView, countdown: Int) {
        // Ends the chain once the fragment is detached or its activity is finishing or destroyed,
        // so no more text is set and no more steps are posted.
        if (isDetached || activity != null && activity!!.isFinishing || activity != null && activity!!.isDestroyed) {
            return
        }
        // Example: closeCountdown 3 shows 3, 2 and 1 one second apart with the close view
        // disabled, then at 0 enables it with the plain close text. A zero or negative start
        // enables it at once.
        if (countdown > 0) {
            closeAds.isEnabled = false
            closeAds.text = getString(R.string.sx_text_close_time, countdown)
            handler.postDelayed({ updateCloseCountdown(closeAds, countdown - 1) }, 1000)
        } else {
            closeAds.isEnabled = true
            closeAds.text = getString(R.string.sx_text_close)
        }
    }

    private fun hideSystemBars() {
        // With no activity there is no window, and nothing changes.
        val window = activity?.window ?: return
        // Lets content draw behind the system bars; the hidden status bar comes back briefly when
        // the user swipes from the screen edge.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.hide(WindowInsetsCompat.Type.statusBars())
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    private fun closeInterstitial() {
        // Unlike onClick, this only closes the image ad and reports no click.
        if (activity is SxInterstitialActivity) (activity as SxInterstitialActivity).closeImageAd()
    }
}
