/*
 * Shows an interstitial ad's detail screen inside an SxInterstitialActivity. The host activity
 * supplies the ad, whose info fills the icon, the title, the optional content and the action
 * button. The four views then scale down and fade in one after another. onCreateView inflates the
 * binding, and onViewCreated must read the ad before it binds the data and starts the animations,
 * because both lateinit fields are used there. A tap on the icon, title, content or button goes to
 * the activity's onAdClicked, while the close view finishes the activity.
 */
package com.github.obrivik.interstitial.fragments

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.misadex.module.databinding.SxInterstitialDetailLayoutBinding
import com.bumptech.glide.Glide
import com.github.obrivik.interstitial.SxInterstitialActivity
import com.github.obrivik.interstitial.SxInterstitialAd
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class SxDetailInterstitialFragment : Fragment(), View.OnClickListener {

    /**
     * Taken from the host activity in onViewCreated; reading it before that throws because it is
     * lateinit.
     */
    private lateinit var sxInterstitialAd: SxInterstitialAd

    private lateinit var binding: SxInterstitialDetailLayoutBinding

    /**
     * 执行组件的渐显+收缩动效
     */
    private fun playEntranceAnimations() {
        // 1. 图标动画
        val iconScaleX = ObjectAnimator.ofFloat(binding.obrivikAppIcon, "scaleX", 1.5f, 1f)
        val iconScaleY = ObjectAnimator.ofFloat(binding.obrivikAppIcon, "scaleY", 1.5f, 1f)
        val iconAlpha = ObjectAnimator.ofFloat(binding.obrivikAppIcon, "alpha", 0f, 1f)
        // The icon runs from 0 to 500 ms, the title from 500 to 1000 ms, the content from 800 to
        // 1000 ms and the button from 1000 to 1500 ms, so each element appears as the one before
        // it settles.
        val iconAnim = AnimatorSet().apply {
            duration = 500
            playTogether(iconScaleX, iconScaleY, iconAlpha)
        }

        // 2. 标题动画
        val titleScaleX = ObjectAnimator.ofFloat(binding.obrivikAppTitle, "scaleX", 1.2f, 1f)
        val titleScaleY = ObjectAnimator.ofFloat(binding.obrivikAppTitle, "scaleY", 1.2f, 1f)
        val titleAlpha = ObjectAnimator.ofFloat(binding.obrivikAppTitle, "alpha", 0f, 1f)
        val titleAnim = AnimatorSet().apply {
            duration = 500
            startDelay = 500
            playTogether(titleScaleX, titleScaleY, titleAlpha)
        }

        // 3. 副标题动画
        val descScaleX = ObjectAnimator.ofFloat(binding.obrivikAppContent, "scaleX", 1.2f, 1f)
        val descScaleY = ObjectAnimator.ofFloat(binding.obrivikAppContent, "scaleY", 1.2f, 1f)
        val descAlpha = ObjectAnimator.ofFloat(binding.obrivikAppContent, "alpha", 0f, 1f)
        val descAnim = AnimatorSet().apply {
            duration = 200
            startDelay = 800
            playTogether(descScaleX, descScaleY, descAlpha)
        }

        // 4. 运行按钮动画
        val buttonScaleX = ObjectAnimator.ofFloat(binding.obrivikAppActionBtn, "scaleX", 1.1f, 1f)
        val buttonScaleY = ObjectAnimator.ofFloat(binding.obrivikAppActionBtn, "scaleY", 1.1f, 1f)
        val buttonAlpha = ObjectAnimator.ofFloat(binding.obrivikAppActionBtn, "alpha", 0f, 1f)
        val buttonAnim = AnimatorSet().apply {
            duration = 500
            startDelay = 1000
            playTogether(buttonScaleX, buttonScaleY, buttonAlpha)
        }

        // 同时启动各组件动画，依靠各自的延迟错开播放
        AnimatorSet().apply {
            // All four sets start together, so only each set's own startDelay spaces them out; the
            // sequence ends at 1500 ms, when the button set finishes.
            playTogether(iconAnim, titleAnim, descAnim, buttonAnim)
            start()
        }
    }

    /**
     * 加载广告素材信息
     */
    private fun bindAdData() {
        // 加载图标素材
        Glide.with(requireContext())
            .load(Uri.parse(sxInterstitialAd.adInfo.iconUrl))
            .apply(RequestOptions.bitmapTransform(RoundedCorners(30))) // 添加圆角
            .into(binding.obrivikAppIcon)
        // 文案Title文案
        binding.obrivikAppTitle.text = sxInterstitialAd.adInfo.title
        // 文案Content文案
        sxInterstitialAd.adInfo.content?.let {
            // The assignment inside let returns Unit, so the elvis branch runs only when content
            // is null; an empty string is still shown.
            binding.obrivikAppContent.text = it
        } ?: hideDescriptionView()
        // 广告关闭功能
        binding.obrivikCloseAds.setOnClickListener { view -> closeActivity() }
        // 广告按钮文案
        binding.obrivikAppActionBtn.text = sxInterstitialAd.adInfo.actionText
        // 广告点击事件
        binding.obrivikAppIcon.setOnClickListener(this)
        // All four views share this fragment as their listener, so onClick treats them alike and
        // never checks which view was tapped.
        binding.obrivikAppTitle.setOnClickListener(this)
        binding.obrivikAppContent.setOnClickListener(this)
        binding.obrivikAppActionBtn.setOnClickListener(this)
    }

    private fun hideDescriptionView() {
        binding.obrivikAppContent.visibility = View.GONE
    }

    private fun closeActivity() {
        // activity is null once the fragment is detached, so a close tap at that point does
        // nothing.
        activity?.finish()
    }


    /**
     * Acts only when the host is an SxInterstitialActivity; otherwise the click is dropped.
     */
    override fun onClick(v: View?) {
        // 点击广告内容时交给 Activity 处理
        if (activity is SxInterstitialActivity) {
            (activity as SxInterstitialActivity).onAdClicked()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; the fragment manager attaches the returned root.
        binding = SxInterstitialDetailLayoutBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The host is cast below without a check, so this fragment works only inside an
        // SxInterstitialActivity; any other host throws ClassCastException.
        super.onViewCreated(view, savedInstanceState)
        // Get广告数据
        sxInterstitialAd = (activity as SxInterstitialActivity).interstitialAd
        // 广告数据动态绑定到组件
        bindAdData()
        // 开启组件动效
        playEntranceAnimations()
    }
}
