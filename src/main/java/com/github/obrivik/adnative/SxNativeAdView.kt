/*
 * Lays out a native ad by filling its text, icon and media child views from an SxNativeAd. The
 * lateinit views must be assigned before bind is called. bind reports an impression, stores the ad
 * and routes clicks on the root, media and call-to-action views to this view. Each click is
 * forwarded to ObriVikAds.handleClick with the stored item.
 */
package com.github.obrivik.adnative

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.github.obrivik.ObriVikAdType
import com.github.obrivik.ObriVikAds

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import caldevia.SxNativeAd

class SxNativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {


    lateinit var mediaView: SxMediaView
    lateinit var headlineView: TextView
    lateinit var bodyView: TextView
    lateinit var callToActionView: TextView
    lateinit var iconView: ImageView

    lateinit var nativeAd: SxNativeAd

    fun bind(nativeAd: SxNativeAd) {
        // The show is reported on every bind call, so binding the same ad twice reports it twice.
        ObriVikAds.reportShow(
            nativeAd.item.adId,
            ObriVikAdType.NATIVE
        )
        this.nativeAd = nativeAd

        val item = nativeAd.item
        headlineView.text = item.headline
        // When body is null, description is shown instead.
        bodyView.text = item.body ?: item.description
        callToActionView.text = item.callToAction
        Glide.with(context)
            .load(Uri.parse(item.iconUrl)).apply(RequestOptions.bitmapTransform(RoundedCorners(30)))
            .into(iconView)

        mediaView.bindAd(item, itemClickListener = this)
        this.setOnClickListener(this)
        mediaView.setOnClickListener(this)
        callToActionView.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // nativeAd is assigned only in bind, so a click before bind throws an
        // uninitialized-property exception.
        ObriVikAds.handleClick(context, nativeAd.item)
    }


}
