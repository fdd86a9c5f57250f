/*
 * Hosts the premium pages in R.id.container. onCreate reads the entry point from the "extra_from"
 * extra and restores the purchase-page timestamp and cancel flag from saved state. It then shows a
 * page and registers this activity with SubscriptionManager twice: through addListener and by
 * adding itself to the manager's listeners collection under its lock. It also installs its
 * PurchaseListener, and onDestroy undoes all three. Each subscription change calls showPage again.
 */
package com.vallenix.fileexplorer.feature.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.view.WindowCompat
import com.vallenix.fileexplorer.base.BaseActivity
import com.vallenix.fileexplorer.feature.premium.PremiumPageDestination
import com.vallenix.fileexplorer.feature.premium.SubscribeFragment
import com.vallenix.fileexplorer.feature.premium.VipFragment
import com.caldevia.file.manager.R
import app.core.AccessibilityHolder
import app.core.ActivityBackPressedCallback
import app.core.AnalyticsTracker
import app.core.FileUtils2
import app.core.PageCommittedRunnable
import app.core.PrefsManager
import app.core.PurchaseListener
import app.core.SubscriptionListener
import app.core.SubscriptionManager

class AceSubscriptionActivity : BaseActivity(), SubscriptionListener {

    /**
     * Set in onCreate to the extra, or "unknown", so it is non-null once onCreate has run; the
     * cleanup checks in onPause and onDestroy test it.
     */
    @JvmField var fromSource: String? = null

    /** The entry point the purchase is credited to (the page's "extra_from"). */
    fun getPurchaseSource(): String? = fromSource
    @JvmField var destination: PremiumPageDestination? = null
    /**
     * Zero means not yet recorded; it survives recreation through the saved-state bundle.
     */
    @JvmField var purchasePageOpenedAt = 0L
    @JvmField var paymentCanceled = false
    /**
     * While true, restorePurchases returns at once instead of starting another restore.
     */
    @JvmField var restoreInProgress = false
    @JvmField var pendingCount = 0
    /**
     * Assigned in onCreate; restorePurchases uses it without an initialization check.
     */
    lateinit var restoreLoadingView: View
    @JvmField val purchaseListener = PurchaseListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ah)
        onBackPressedDispatcher.addCallback(this, ActivityBackPressedCallback(this, 7))
        restoreLoadingView = ActivityCompat.requireViewById(this, R.id.pro_restore_loading)
        val from = intent.getStringExtra("extra_from") ?: "unknown"
        fromSource = from
        val activityWindow = window
        val decorView = window.decorView
        // The system bar controller matching the running API level.
        val insetsController = WindowCompat.getInsetsController(activityWindow, decorView)
        insetsController.setAppearanceLightStatusBars(true)
        insetsController.setAppearanceLightNavigationBars(true)
        Bundle().apply {
            putString("event", from)
        }
        // On a first launch savedInstanceState is null, so the fields fall back to 0 and false.
        purchasePageOpenedAt =
            savedInstanceState?.getLong(AceSubscriptionActivity.KEY_PURCHASE_PAGE_OPENED_AT) ?: 0L
        paymentCanceled = savedInstanceState?.getBoolean(AceSubscriptionActivity.KEY_PAYMENT_CANCELED) ?: false
        showPage()
        SubscriptionManager.getInstance().addListener(this)
        val manager = SubscriptionManager.getInstance()
        // Locking on the collection itself keeps this add from interleaving with other code that
        // holds the same lock while it reads or changes the collection.
        synchronized(manager.listeners) {
            manager.listeners.add(this)
        }
        SubscriptionManager.getInstance().purchaseListener = purchaseListener
    }

    override fun onSubscriptionChanged() {
        showPage()
    }

    override fun onPause() {
        // 仅在页面真正结束时执行；配置变更时 isFinishing 为 false，不会执行
        if (isFinishing && fromSource != null) {
            FileUtils2.cleanUp()
        }
        super.onPause()
    }

    override fun onDestroy() {
        if (isFinishing && fromSource != null) {
            FileUtils2.cleanUp()
        }
        // The check covers an onDestroy that follows an onCreate which stopped before the view
        // lookup.
        if (::restoreLoadingView.isInitialized) {
            restoreLoadingView.visibility = View.GONE
        }
        super.onDestroy()
        SubscriptionManager.getInstance().removeListener(this)
        val manager = SubscriptionManager.getInstance()
        synchronized(manager.listeners) {
            manager.listeners.remove(this)
        }
        val current = SubscriptionManager.getInstance()
        // The identity check keeps a listener installed by another instance, such as a recreated
        // one, from being cleared.
        if (current.purchaseListener === purchaseListener) {
            current.purchaseListener = null
        }
    }

    override fun applyTheme() {
        // 本页面不做处理。
    }

    fun showPage() {
        // Both are looked up, but the page always opens on the member center.
        SubscriptionManager.getInstance()
        PrefsManager.getInstance()
        val nextDestination = PremiumPageDestination.MEMBER_CENTER

        // First call: destination is null, so a VipFragment is added. A later
        // onSubscriptionChanged finds MEMBER_CENTER again and only reloads the fragment already in
        // the container.
        if (destination == nextDestination) {
            (supportFragmentManager.findFragmentById(R.id.container) as? VipFragment)?.initData(null)
            return
        }

        destination = nextDestination
        // Records only the first opening of the purchase page, so a timestamp restored from saved
        // state is kept.
        if (nextDestination == PremiumPageDestination.PURCHASE && purchasePageOpenedAt == 0L) {
            purchasePageOpenedAt = System.currentTimeMillis()
        }
        // True for every page except PURCHASE; PageCommittedRunnable receives it and runs once the
        // transaction commits.
        val shouldPromoteFirstAd = nextDestination != PremiumPageDestination.PURCHASE
        val fragment = when (nextDestination) {
            PremiumPageDestination.MEMBER_CENTER -> VipFragment()
            else -> SubscribeFragment()
        }
        // The fragment is added, not replaced. commitAllowingStateLoss lets the transaction go
        // ahead even after state has been saved, as when a subscription change arrives while the
        // activity is stopped.
        supportFragmentManager.beginTransaction()
            .add(R.id.container, fragment)
            .runOnCommit(PageCommittedRunnable(this, shouldPromoteFirstAd, 0))
            .commitAllowingStateLoss()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putLong(KEY_PURCHASE_PAGE_OPENED_AT, purchasePageOpenedAt)
        outState.putBoolean(KEY_PAYMENT_CANCELED, paymentCanceled)
        super.onSaveInstanceState(outState)
    }

    fun restorePurchases() {
        if (restoreInProgress) return
        AnalyticsTracker.logEvent("click", "")
        restoreInProgress = true
        restoreLoadingView.visibility = View.VISIBLE
        // The loading view shown above stays visible until other code hides it or the activity is
        // destroyed.
        SubscriptionManager.getInstance().retryDisplay(AccessibilityHolder(this, 4), 0)
    }

    companion object {

        const val DEFAULT_MODE = 0

        /** Opens the subscription page; from names the entry point (extra "extra_from"). */
        @JvmStatic
        fun start(context: Context, from: String) {
            context.startActivity(Intent(context, AceSubscriptionActivity::class.java).putExtra("extra_from", from))
        }
        /**
         * Bundle keys written in onSaveInstanceState and read back in onCreate.
         */
        private const val KEY_PURCHASE_PAGE_OPENED_AT =
            "premium_purchase_page_opened_at"
        private const val KEY_PAYMENT_CANCELED = "premium_payment_canceled"

    }

}
