/*
 * Runs the PDF reading screen: it wires the PDFView's callbacks, event-bus observers and
 * view-model flows in initData, turns keys and mouse-wheel scrolls into page moves, and builds the
 * toolbar's action button that opens the thumbnail panel. State shared with other code lives in
 * PdfFileSaveService's static fields. onResume stamps readStartTime and re-registers this activity
 * as the callback when markNeedReattach asked for it. onPause records read time and saves
 * progress, and onDestroy writes the current page into the book and clears that shared state. The
 * battery receiver is registered in onResume and unregistered in onPause, so those two calls must
 * stay paired.
 */
package com.github.solvolix.ui.book.read

import android.content.Intent
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.util.TypedValue
import android.view.InputDevice
import android.view.KeyEvent
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.github.ads.AdUnits
import com.github.barteksc.pdfviewer.PDFView
import com.github.solvolix.model.PdfFileSaveService
import com.github.solvolix.receiver.TimeBatteryReceiver
import com.github.solvolix.ui.book.read.pdf.PdfThumbnailFragment
import com.github.solvolix.ui.book.read.page.entities.PageDirection
import com.jeremyliao.liveeventbus.LiveEventBus
import com.caldevia.file.manager.R
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import app.core.ActionViewClickListener
import app.core.ActivityBackPressedCallback
import app.core.AppScopes
import app.core.ChangeObserver
import app.core.DefaultPdfListener
import app.core.DimenUtils
import app.core.FileUtils2
import app.core.IndexedCallback
import app.core.ObserverAdapter
import app.core.PdfActivityCallback
import app.core.PdfActivityLazyInit
import app.core.PdfActivityTask
import app.core.PdfFlowCollector
import app.core.LoadingDialog
import app.core.PrefUtils
import app.core.ReaderCallback
import app.core.ReaderHandle
import app.core.ServiceSupplier
import app.core.TaggedDelegate
import app.core.AppExecutors
import app.core.ThemeColors
import app.core.ThemeUtils
import app.core.ViewTintUtils

class PdfActivity : BasePdfActivity(), ReaderCallback {
    /**
     * Set by markNeedReattach and consumed once in onResume, where it makes this activity
     * PdfFileSaveService's callback again.
     */
    private var reattachPending = false
    @JvmField
    var contentHolder: LoadingDialog? = null
    /**
     * Holds the toolbar action button so applyThemeColors can retint it later; stays null if the
     * menu has no menu_action item.
     */
    private var actionView: ImageView? = null
    var readerRef: ReaderHandle? = null

    private val batteryReceiver = TimeBatteryReceiver()
    /**
     * Lazy so the same Runnable instance is both posted and removed in onGenericMotionEvent;
     * removeCallbacks matches by identity, so a fresh instance each time would never cancel the
     * pending one.
     */
    private val scrollForwardTask = lazy(PdfActivityLazyInit(this, 1))
    private val scrollBackTask = lazy(PdfActivityLazyInit(this, 2))

    private val lazyHelper = lazy(PdfActivityLazyInit(this, 0))
    private val lazyValue = lazy(ServiceSupplier(4))

    /** The action button's panel: the pages' thumbnails over the reader, at the page being read. */
    fun showThumbnails() {
        // The lazy delegate returns one panel instance, so repeated taps reuse it and the isAdded
        // check keeps it from being added twice.
        val panel = lazyValue.value as PdfThumbnailFragment
        panel.currentPosition = binding.pdfView.currentPage
        if (!panel.isAdded) supportFragmentManager.beginTransaction().add(android.R.id.content, panel).commit()
    }

    /** The style panel chose a PDF style: the reader and its menu take its colours. */
    fun applyStyle() {
        applyThemeColors()
        upNavigationBar()
        binding.pdfMenu.applyColors()
        binding.pdfMenu.styleController?.applyTheme()
    }

    /** The style panel chose a page turn style (PDFView.ViewStyle's index): the pages are laid out in it. */
    fun updateTurnPageStyle(style: Int) {
        val pdfView = binding.pdfView
        // style indexes ViewStyle.entries directly, so an index outside the enum throws
        // IndexOutOfBoundsException.
        pdfView.c(PDFView.ViewStyle.entries[style])
        // After the style change, pdfView.B and pdfView.L are copied into i's o and f, but only
        // when i is non-null.
        pdfView.i?.let { it.o = pdfView.B; it.f = pdfView.L }
    }

    override fun upMenuView() {
        lifecycleScope.launch {
            binding.pdfMenu.menuBinding.titleBar.refresh()
        }
    }

    override fun onStopReading() {}

    override fun observeEvents() {
        // Each observer is bound to this activity as lifecycle owner, so it stops receiving events
        // once the activity is destroyed.
        LiveEventBus.get("upConfig", Boolean::class.javaObjectType)
            .observe(this, ChangeObserver(PdfActivityCallback(this, 4), 0))
        LiveEventBus.get("aloud_state", Int::class.javaObjectType)
            .observe(this, ChangeObserver(IndexedCallback(28), 0))
        LiveEventBus.get("keep_light", Boolean::class.javaObjectType)
            .observe(this, ChangeObserver(PdfActivityCallback(this, 6), 0))
        LiveEventBus.get("showBrightnessView", String::class.java)
            .observe(this, ChangeObserver(PdfActivityCallback(this, 7), 0))
        LiveEventBus.get("updateReadActionBar", Boolean::class.javaObjectType)
            .observe(this, ChangeObserver(PdfActivityCallback(this, 8), 0))
        LiveEventBus.get("upSeekBar", Boolean::class.javaObjectType)
            .observe(this, ChangeObserver(PdfActivityCallback(this, 9), 0))
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The pdf view paints its own background colour in applyThemeColors, so the window
        // background is dropped.
        window.setBackgroundDrawable(null)
        onBackPressedDispatcher.addCallback(this, ActivityBackPressedCallback(PdfActivityCallback(this, 0), 17))
        binding.pdfView.callbacks.d =
            TaggedDelegate(this, 24)
        binding.pdfView.callbacks.b = this
        binding.pdfView.callbacks.a = this
        applyThemeColors()
        runOnUiThread(PdfActivityTask(this, 0))
        viewModel.dialogState.observe(this, ObserverAdapter(PdfEventHandler(this), 5))

        binding.pdfView.callbacks.c = DefaultPdfListener(2)

        // Each flow gets its own coroutine because collect suspends until the flow ends;
        // collecting both in one coroutine would never reach the second.
        lifecycleScope.launch {
            viewModel.pageFlow.collect(PdfFlowCollector(this@PdfActivity, 0))
        }
        lifecycleScope.launch {
            viewModel.eventFlow.collect(PdfFlowCollector(this@PdfActivity, 1))
        }

        // The same check runs again in onRequestPermissionsResult, so an intent that is not ready
        // here is dispatched once a permission result arrives and isIntentReady passes.
        if (isIntentReady()) {
            viewModel.dispatchIntent(intent)
        }

        val banner = binding.adContainer
        val adUnit = AdUnits.UNIT_APP_OPEN

        FileUtils2.prepare()
    }

    override fun onCompatCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.pdf_read, menu)
        val menuItem = menu.findItem(R.id.menu_action)
        if (menuItem != null) {
            val iv = ImageView(this)
            // Builds a 30 by 30 dp button with 5 dp padding on each side, leaving a 20 dp area for
            // the icon.
            val w = DimenUtils.dpToPx(this, 30f)
            val h = DimenUtils.dpToPx(this, 30f)
            iv.setLayoutParams(ViewGroup.LayoutParams(w, h))
            val padding = DimenUtils.dpToPx(this, 5f)
            iv.setPadding(padding, padding, padding, padding)
            iv.setImageResource(R.drawable.ic_pdf_action)
            iv.setColorFilter(
                PorterDuffColorFilter(
                    ThemeColors.accentColor(iv.context),
                    PorterDuff.Mode.SRC_ATOP
                )
            )
            val value = TypedValue()
            // resolveRefs is true, so value.resourceId is the theme's selectable background
            // drawable and can be set directly as the background.
            iv.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
            iv.setBackgroundResource(value.resourceId)

            ViewTintUtils.applyTint(iv, ThemeColors.accentColor(this), false, ThemeUtils.isNightTheme(iv.context))

            iv.isFocusable = true
            iv.setOnClickListener(ActionViewClickListener(this))
            // Stored before being attached so a later applyThemeColors call retints this same
            // view.
            actionView = iv
            menuItem.actionView = iv
        }

        return super.onCompatCreateOptionsMenu(menu)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val keyCode = event.keyCode
        val action = event.action
        val isDown = action == KeyEvent.ACTION_DOWN

        // Only down presses are acted on: a down press opens the menu if it is hidden, otherwise
        // closes it. Up events and a menu key in any other state fall through to the default
        // dispatch.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (isDown) {
                if (!binding.pdfMenu.isMenuShown) {
                    binding.pdfMenu.runMenuIn()
                    return true
                }
            }
            if (isDown) {
                if (binding.pdfMenu.isMenuShown) {
                    binding.pdfMenu.runMenuOut()
                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * success runs inside a coroutine on lifecycleScope, so it is skipped if the activity's
     * lifecycle is destroyed before the coroutine runs.
     */
    override fun upContent(relativePosition: Int, resetPageOffset: Boolean, success: (() -> Unit)?) {
        lifecycleScope.launch {

            if (relativePosition == 0) {
                Unit
            }

            success?.invoke()
        }
    }

    /**
     * Called from onResume, onPause, configuration changes and focus changes, so system bars are
     * re-applied after every transition that can reset them.
     */
    fun refreshLayout() {
        upSystemUiVisibility(isInMultiWindowMode, false)
        upNavigationBar()
    }

    fun applyThemeColors() {
        binding.pdfView.setBackgroundColor(ThemeColors.backgroundColor(this))
        binding.bottomView.setBackgroundColor(ThemeColors.bottomBackground(this))
        actionView?.let {
            val color = ThemeColors.accentColor(this)
            it.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
    }

    /**
     * True only when the menu is hidden and both preferences are on. With neither preference
     * stored the defaults are true and false, so the result is false.
     */
    fun isVolumeKeyPageEnabled(): Boolean {
        return binding.pdfMenu.visibility != View.VISIBLE && PrefUtils.getPrefs(this).getBoolean(
            "volumeKeyPage", true
        ) && PrefUtils.getPrefBoolean(
            this,
            "volumeKeyPageOnPlay",
            false
        )
    }

    override fun markNeedReattach() {
        reattachPending = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK for request 4148 closes the reader.
        if (resultCode != RESULT_OK && requestCode == 4148) {
            finish()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        refreshLayout()
    }

    override fun onDestroy() {
        super.onDestroy()
        val runner = PdfActivityTask(
            this, 1
        )
        // The task is handed to AppExecutors rather than run here on the UI thread.
        AppExecutors.execute(runner)
        viewModel.book?.let {
            // The page being shown is saved as durChapterIndex before saveBook, so the book stores
            // where reading stopped.
            it.durChapterIndex = binding.pdfView.currentPage
            viewModel.saveBook()
        }
        PdfFileSaveService.message = null
        // Cleared only if it still points here, so a newer reader that already registered itself
        // keeps its callback.
        if (PdfFileSaveService.callback === this) PdfFileSaveService.callback = null
        readerRef = null
        // cancelChildren stops running jobs but leaves the scope's own Job active, so later
        // readers can still launch in taskScope.
        PdfFileSaveService.taskScope.coroutineContext.cancelChildren()
        PdfFileSaveService.loadedChapters.clear()
        PdfFileSaveService.failedChapters.clear()
    }

    override fun onGenericMotionEvent(event: MotionEvent): Boolean {
        // Mouse wheel turns pages after a short delay
        if (event.source and InputDevice.SOURCE_CLASS_POINTER != 0) {
            if (event.action == MotionEvent.ACTION_SCROLL) {
                val rollValue = event.getAxisValue(MotionEvent.AXIS_VSCROLL)
                // Both pending tasks are removed first, so a burst of wheel events runs only the
                // direction of the last event, 200 ms after it.
                binding.contentView.removeCallbacks(scrollForwardTask.value as Runnable)
                binding.contentView.removeCallbacks(scrollBackTask.value as Runnable)

                // A negative vertical scroll posts the forward task; zero and positive values post
                // the back task.
                if (rollValue < 0.0f) {
                    binding.contentView.postDelayed(scrollForwardTask.value as Runnable, 200)
                } else {
                    binding.contentView.postDelayed(scrollBackTask.value as Runnable, 200)
                }

                return true
            }
        }
        return super.onGenericMotionEvent(event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While the menu is visible or any fragment is attached, such as the thumbnail panel added
        // to android.R.id.content, keys get default handling.
        if (binding.pdfMenu.visibility == View.VISIBLE || supportFragmentManager.fragments.isNotEmpty()) {
            return super.onKeyDown(keyCode, event)
        } else {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    runOnUiThread(PdfActivityTask(this, 3))
                    return true
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    runOnUiThread(PdfActivityTask(this, 4))
                    return true
                }
                KeyEvent.KEYCODE_DPAD_UP -> {
                    runOnUiThread(PdfActivityTask(this, 5))
                    return true
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    runOnUiThread(PdfActivityTask(this, 6))
                    return true
                }
                KeyEvent.KEYCODE_PAGE_DOWN -> {
                    val pdfView = binding.pdfView
                    // In two-page mode an even page moves by a whole spread
                    val nextPageIndex = if (pdfView.L && pdfView.j % 2 == 0) {
                        pdfView.j + 2
                    } else {
                        pdfView.j + 1
                    }

                    // The index must stay below i.c. For example, with L true and j = 4 the target
                    // is 6; with j = 5 it is also 6; f is called only if that is under i.c.
                    if (nextPageIndex < pdfView.i.c) {
                        pdfView.f(nextPageIndex)
                    }
                    return true
                }
                KeyEvent.KEYCODE_PAGE_UP -> {
                    val pdfView = binding.pdfView
                    // Mirrors page down: with L true and j = 4 the target is 2, with j = 3 it is
                    // 2, and with j = 0 it is -2, so nothing moves.
                    val prevPageIndex = if (pdfView.L && pdfView.j % 2 == 0) {
                        pdfView.j - 2
                    } else {
                        pdfView.j - 1
                    }
                    if (prevPageIndex >= 0) {
                        pdfView.f(prevPageIndex)
                    }
                    return true
                }
                KeyEvent.KEYCODE_DPAD_CENTER -> {
                    runOnUiThread(PdfActivityTask(this, 2))
                    return true
                }
                KeyEvent.KEYCODE_VOLUME_DOWN -> {
                    val pageDirection = PageDirection.NONE
                    // When volume-key paging is enabled, the press is consumed here and never
                    // reaches the default handler that changes the volume.
                    if (isVolumeKeyPageEnabled()) return true
                    return super.onKeyDown(keyCode, event)
                }
                KeyEvent.KEYCODE_VOLUME_UP -> {
                    val pageDirection = PageDirection.NONE
                    if (isVolumeKeyPageEnabled()) return true
                    return super.onKeyDown(keyCode, event)
                }
                else -> return super.onKeyDown(keyCode, event)
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // Pairs with readStartTime, which onResume stamps; progress is saved after the receiver is
        // unregistered.
        PdfFileSaveService.updateReadTime()
        // Must match the registerReceiver call in onResume; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(batteryReceiver)
        refreshLayout()
        PdfFileSaveService.saveProgress()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (isIntentReady()) {
            viewModel.dispatchIntent(intent)
        }
    }

    override fun onResume() {
        super.onResume()

        // Stamped on every resume, so each visible stretch gets its own start time for onPause's
        // updateReadTime.
        PdfFileSaveService.readStartTime = System.currentTimeMillis()

        if (reattachPending) {
            reattachPending = false
            // Restores the callback that onDestroy of an earlier instance may have cleared, only
            // when markNeedReattach requested it.
            PdfFileSaveService.callback = this
        }

        refreshLayout()
        registerReceiver(batteryReceiver, batteryReceiver.filter)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        refreshLayout()

        if (hasFocus) {
            // The menu is told only when focus is gained; a loss of focus just refreshes the
            // layout.
            binding.pdfMenu.onWindowFocused()
        }
    }

    companion object {
        const val defaultPosition = 0
    }

    override fun onChapterChanged() {
    }
}
