/*
 * Shows a purchase screen for a monthly, yearly or one-off lifetime plan and starts checkout for
 * whichever plan is picked. initViews wires the views and asks SubscriptionManager for
 * subscription and lifetime product details. The two callbacks wrap the results, fill the price
 * labels and make the yearly plan the default choice. Tapping a plan row stores it in
 * selectedProduct and restyles the three rows, then updateSubscribeState reads the trial length
 * from that product to choose the button text and hint visibility. The subscribe button passes the
 * selected product's details and offer token to the billing flow, or shows a toast when nothing
 * has loaded yet.
 */
package com.vallenix.fileexplorer.feature.premium

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.vallenix.fileexplorer.base.AbsBaseFragment
import app.core.SubscriptionManager
import com.vallenix.fileexplorer.feature.activity.AceSubscriptionActivity
import com.android.billingclient.api.ProductDetails
import com.caldevia.file.manager.R
import caldevia.LifetimeProductWrapper
import caldevia.SubsProduct
import caldevia.SubsProductWrapper
import app.core.ToastUtils
import java.math.BigDecimal

/**
 * Must be hosted by AceSubscriptionActivity, because launchPurchase casts its activity to that
 * type to read the purchase source.
 */
class SubscribeFragment : AbsBaseFragment(), View.OnClickListener {

    /**
     * These three are set only by the product-detail callbacks and stay null until those arrive,
     * so picking a row before then leaves selectedProduct null.
     */
    private var monthlyProduct: SubsProductWrapper? = null
    private var yearlyProduct: SubsProductWrapper? = null
    private var lifetimeProduct: LifetimeProductWrapper? = null
    /**
     * Holds a SubsProductWrapper for the monthly or yearly plan, or a LifetimeProductWrapper; the
     * is-checks below tell them apart to decide free days and hint visibility.
     */
    private var selectedProduct: SubsProduct? = null

    private lateinit var itemMonth: View
    private lateinit var itemYear: View
    private lateinit var itemLifetime: View
    private lateinit var subscriptionButton: TextView
    private lateinit var priceHint: TextView
    private lateinit var priceHintRenew: TextView
    private lateinit var ivMonth: ImageView
    private lateinit var ivYear: ImageView
    private lateinit var ivLifetime: ImageView

    override fun layoutResId(): Int = R.layout.fx

    override fun initViews(rootView: View) {
        val tvMonth = ViewCompat.requireViewById<TextView>(rootView, R.id.pro_item_month_tv)
        val tvYear = ViewCompat.requireViewById<TextView>(rootView, R.id.pro_item_year_tv)
        val tvPayYearToMonth = ViewCompat.requireViewById<TextView>(rootView, R.id.pay_year_to_month)
        val tvLifetime = ViewCompat.requireViewById<TextView>(rootView, R.id.pro_item_lifetime_tv)
        val tvPriceDesc = ViewCompat.requireViewById<TextView>(rootView, R.id.tv_free_day)

        subscriptionButton = ViewCompat.requireViewById(rootView, R.id.pro_btn_subscribe)
        priceHint = ViewCompat.requireViewById(rootView, R.id.tv_price_hint)
        priceHintRenew = ViewCompat.requireViewById(rootView, R.id.tv_price_hint_renew)
        itemMonth = ViewCompat.requireViewById(rootView, R.id.pro_item_month)
        itemYear = ViewCompat.requireViewById(rootView, R.id.pro_item_year)
        itemLifetime = ViewCompat.requireViewById(rootView, R.id.pro_item_lifetime)
        ivMonth = ViewCompat.requireViewById(rootView, R.id.iv_item_month)
        ivYear = ViewCompat.requireViewById(rootView, R.id.iv_item_year)
        ivLifetime = ViewCompat.requireViewById(rootView, R.id.iv_item_lifttime)

        itemMonth.setOnClickListener(this)
        itemYear.setOnClickListener(this)
        itemLifetime.setOnClickListener(this)
        subscriptionButton.setOnClickListener(this)
        ViewCompat.requireViewById<View>(rootView, R.id.pro_subscribe_privacy).setOnClickListener(this)
        ViewCompat.requireViewById<View>(rootView, R.id.pro_subscribe_terms).setOnClickListener(this)
        ViewCompat.requireViewById<View>(rootView, R.id.pro_subscribe_restore).setOnClickListener(this)
        ViewCompat.requireViewById<View>(rootView, R.id.pro_page_close).setOnClickListener(this)

        // The year row starts selected to match bindProductDetails, which makes the yearly product
        // the selection once it loads.
        itemYear.setSelected(true)
        itemMonth.setSelected(false)
        itemLifetime.setSelected(false)

        // Both queries answer through callbacks, so the labels keep their layout text until then,
        // and each callback returns early if the fragment has lost its host.
        SubscriptionManager.getInstance().queryProductDetails { productDetails ->
            bindProductDetails(
                this,
                tvMonth,
                tvYear,
                tvPriceDesc,
                tvPayYearToMonth,
                productDetails
            )
        }

        SubscriptionManager.getInstance().queryLifetimeProductDetails { productDetail ->
            bindLifetimeProduct(this, tvLifetime, productDetail)
        }
    }

    override fun initData(data: Bundle?) {
    }

    override fun onClick(view: View?) {
        when (view?.getId()) {
            R.id.pro_btn_subscribe -> {
                // With nothing selected, both arguments are null and launchPurchase shows a toast
                // instead of starting billing.
                launchPurchase(selectedProduct?.getProductDetails(), selectedProduct?.getOfferToken())
            }
            // Each row branch stores its product, marks its own row selected with the highlighted
            // icon and background, clears the other two rows, and then recomputes the button text
            // and hints for the new choice.
            R.id.pro_item_month -> {
                selectedProduct = monthlyProduct
                itemMonth.setSelected(true)
                ivMonth.setImageResource(R.drawable.a72)
                itemMonth.setBackgroundResource(R.drawable.a6w)
                itemYear.setSelected(false)
                ivYear.setImageResource(R.drawable.a73)
                itemYear.background = null
                itemLifetime.setSelected(false)
                ivLifetime.setImageResource(R.drawable.a73)
                itemLifetime.background = null
                updateSubscribeState()
            }
            R.id.pro_item_year -> {
                selectedProduct = yearlyProduct
                itemMonth.setSelected(false)
                ivMonth.setImageResource(R.drawable.a73)
                itemMonth.background = null
                itemYear.setSelected(true)
                ivYear.setImageResource(R.drawable.a72)
                itemYear.setBackgroundResource(R.drawable.a6w)
                itemLifetime.setSelected(false)
                ivLifetime.setImageResource(R.drawable.a73)
                itemLifetime.background = null
                updateSubscribeState()
            }
            R.id.pro_item_lifetime -> {
                selectedProduct = lifetimeProduct
                itemMonth.setSelected(false)
                ivMonth.setImageResource(R.drawable.a73)
                itemMonth.background = null
                itemYear.setSelected(false)
                ivYear.setImageResource(R.drawable.a73)
                itemYear.background = null
                itemLifetime.setSelected(true)
                ivLifetime.setImageResource(R.drawable.a72)
                itemLifetime.setBackgroundResource(R.drawable.a6w)
                updateSubscribeState()
            }
            R.id.pro_page_close -> {
                activity?.onBackPressed()
            }
            R.id.pro_subscribe_privacy -> {
                openUrl("https://www.filetools.example/privacy-policy") // 隐私政策
            }
            R.id.pro_subscribe_terms -> {
                openUrl("https://www.filetools.example/terms-of-use") // 用户条款
            }
            R.id.pro_subscribe_restore -> {
                SubscriptionManager.getInstance().restorePurchases()
            }
        }
    }

    private fun bindProductDetails(
        subscriptionFragment: SubscribeFragment,
        tvMonth: TextView,
        tvYear: TextView,
        tvPriceDesc: TextView,
        yearToMonth: TextView,
        productDetails: MutableMap<String, ProductDetails>
    ) {
        // The query can return after the fragment is detached, and the getString calls below need
        // an attached fragment.
        if (subscriptionFragment.host == null) {
            return
        }
        // Only the two known ids are handled, and any other key in the map is ignored.
        for (productId in productDetails.keys) {
            if (productId == "ex_vip_month_20220907") {
                subscriptionFragment.monthlyProduct =
                    SubsProductWrapper(productDetails.get(productId)!!)
                tvMonth.text =
                    subscriptionFragment.monthlyProduct!!.getPrice() + "/" + subscriptionFragment.getString(
                        R.string.a1e
                    )
            } else if (productId == "ex_vip_year_20220907") {
                subscriptionFragment.yearlyProduct =
                    SubsProductWrapper(productDetails.get(productId)!!)
                // Must be assigned before the getFreeDays calls below, since getFreeDays reads the
                // trial period from selectedProduct; it also replaces any row chosen before this
                // callback arrived.
                subscriptionFragment.selectedProduct = subscriptionFragment.yearlyProduct
                tvYear.text =
                    subscriptionFragment.yearlyProduct!!.getPrice() + "/" + subscriptionFragment.getString(
                        R.string.a1c
                    )
                // With a trial, the free-day label and a hint with the yearly price and day count
                // are shown. Without one, both are hidden, and priceHint uses INVISIBLE so it
                // keeps its space.
                if (subscriptionFragment.getFreeDays() > 0) {
                    tvPriceDesc.setVisibility(View.VISIBLE)
                    tvPriceDesc.setText(
                        subscriptionFragment.getString(
                            R.string.ajx,
                            subscriptionFragment.getFreeDays()
                        )
                    )
                    subscriptionFragment.priceHint.text =
                        subscriptionFragment.getString(
                            R.string.akd,
                            subscriptionFragment.yearlyProduct
                                ?.getPrice(), subscriptionFragment.getFreeDays()
                        )
                } else {
                    tvPriceDesc.setVisibility(View.GONE)
                    subscriptionFragment.priceHint.setVisibility(View.INVISIBLE)
                }
                // The second format argument is the yearly price per month from
                // getMonthlyYearlyPrice; the cast holds because selectedProduct was just set to
                // the yearly wrapper.
                yearToMonth.setText(
                    subscriptionFragment.getString(
                        R.string.ajy,
                        (subscriptionFragment.selectedProduct as SubsProductWrapper).getPricingPhase()
                            ?.getPriceCurrencyCode(),
                        subscriptionFragment.getMonthlyYearlyPrice()
                    )
                )
            }
        }
    }

    private fun bindLifetimeProduct(
        subscriptionFragment: SubscribeFragment,
        tvLifetime: TextView,
        productDetails: MutableMap<String, ProductDetails>
    ) {
        if (subscriptionFragment.host == null) {
            return
        }
        // Only the first key is used, so with several products whichever the map yields first
        // wins; an empty map leaves lifetimeProduct null.
        val skusList: Set<String?> = productDetails.keys
        if (skusList.size > 0) {
            subscriptionFragment.lifetimeProduct =
                LifetimeProductWrapper(productDetails[skusList.first()]!!)
            tvLifetime.text =
                subscriptionFragment.lifetimeProduct!!.getFormattedPrice() + "/" + subscriptionFragment.getString(R.string.a1f)
        }
    }

    private fun openUrl(url: String?) {
        val webpage = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, webpage)
        startActivity(intent)
    }

    /**
     * Null details, meaning nothing is selected or loaded yet, end in a toast and never reach
     * billing.
     */
    private fun launchPurchase(productDetails: ProductDetails?, offerToken: String?) {
        if (productDetails != null) {
            SubscriptionManager.getInstance().launchBillingFlow(
                activity,
                productDetails,
                offerToken,
                (activity as AceSubscriptionActivity).getPurchaseSource()
            )
        } else {
            ToastUtils.showToast(R.string.aid)
        }
    }

    private fun updateSubscribeState() {
        // Example: a yearly plan with trial "P7D" yields 7, giving the trial button text and a
        // visible hint; the lifetime product always yields 0, giving the plain text and a hidden
        // hint.
        if (getFreeDays() > 0) {
            subscriptionButton.text = getString(R.string.apq)
            priceHint.setVisibility(View.VISIBLE)
        } else {
            subscriptionButton.text = getString(R.string.af)
            priceHint.setVisibility(View.INVISIBLE)
        }
        // The renewal hint shows only for recurring plans and never for the lifetime product.
        priceHintRenew.visibility = if (selectedProduct is SubsProductWrapper) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    // Reads the day count between "P" and "D" of the free trial period, e.g. "P7D"
    private fun getFreeDays(): Int {
        val selectedProduct = selectedProduct
        if (selectedProduct is SubsProductWrapper) {
            val product: SubsProductWrapper = selectedProduct
            val pricingPhase = product.getFreeTrialPeriod() ?: return 0
            if (TextUtils.isEmpty(pricingPhase)) return 0
            // For "P3D", P is at 0 and D is at 2, so the slice is "3". A period like "P1W" or
            // "P1M" has no D and yields 0, and "PD" gives an empty slice and also yields 0.
            val startIndex: Int = pricingPhase.indexOf("P", 0, false)
            val endIndex: Int = pricingPhase.indexOf("D", 0, false)
            if (startIndex == -1 || endIndex == -1) return 0
            val subSequence = pricingPhase.substring(startIndex + 1, endIndex)
            if (TextUtils.isEmpty(subSequence)) {
                return 0
            }
            // A non-numeric slice makes toInt throw and yields 0. For example, "P1Y2D" slices to
            // "1Y2".
            return try {
                subSequence.toString().toInt()
            } catch (e: Exception) {
                0
            }
        }
        return 0
    }

    // Yearly price spread over twelve months, rounded to two decimals
    private fun getMonthlyYearlyPrice(): String {
        try {
            // The value from c() is divided by one million and then by twelve; for example,
            // 11990000 gives about 0.9992.
            val annualPrice: Double? = yearlyProduct?.getPricingPhase()?.let {
                it.getPriceAmountMicros() / 1e6 / 12
            }
            return annualPrice?.let {
                BigDecimal(
                    it
                ).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble().toString()
            } ?: ""
        } catch (ex: Exception) {
        }
        // Reached only when the calculation throws, so the per-month label then gets an empty
        // price.
        return "";
    }
}
