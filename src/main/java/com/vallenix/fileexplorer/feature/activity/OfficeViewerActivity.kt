/*
 * Hosts an office document view produced by an OfficeLoader taken from the view model and places
 * it in the content frame once loading succeeds. onCreate binds the views, wires the toolbar
 * listeners and view-model observers, attaches this activity to the loader and posts a task to the
 * content frame. After that, the loader drives the screen through onOpenSuccess or onOpenFailed,
 * onPageChange, onUpdateActionBar, readFinish and showProgressBar. Slide-show mode and the current
 * slide index survive recreation through the saved-instance bundle. The loader itself is only
 * unbound during configuration changes and is disposed on a real finish.
 */
package com.vallenix.fileexplorer.feature.activity

import android.app.Dialog
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.activity.viewModels
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.fileexplorer.App
import com.vallenix.fileexplorer.base.BaseNoActionBarActivity
import com.vallenix.fileexplorer.feature.fragment.PPTSlideShowFragment
import com.vallenix.fileexplorer.feature.viewmodel.OfficeViewerViewModel
import com.vallenix.fileexplorer.ui.view.OfficeToolBar
import com.github.ads.AdUnits
import com.zalratec.office.officereader.LoaderListener
import com.zalratec.office.officereader.OfficeLoader
import com.zalratec.office.system.IOfficeStyleProvider
import com.zalratec.office.system.OfficeMismatchTypeException
import com.caldevia.file.manager.R
import java.io.IOException
import app.core.ActivityBackPressedCallback
import app.core.AdRequestRunner
import app.core.AnimatorAdapter
import app.core.AppOpenAdDelegate
import app.core.AppSettings4
import app.core.ArrowDividerDecoration
import app.core.CancelDispatcher
import app.core.ContextProvider
import app.core.ControlHolder
import app.core.DimenUtils
import app.core.FileUtils2
import app.core.LazyInitializer
import app.core.MultiRoleHolder
import app.core.ObserverAdapter
import app.core.OfficeSearchBackListener
import app.core.OfficeViewerTask
import app.core.OnBackClickListener
import app.core.OnMoreClickListener
import app.core.OnSearchForwardClickListener
import app.core.PageChangeCallback
import app.core.PendingAction
import app.core.PlayerActivityCallbacks
import app.core.PrefsManager
import app.core.QueryTextListener
import app.core.SlideShowClickListener
import app.core.SlideShowFragmentCallbacks
import app.core.SlideThumbnailAdapter
import app.core.CommonUtils
import app.core.ToastUtils
import app.core.ViewModelObserver
import app.core.WindowInsetsHandler

/**
 * Serves as the loader's LoaderListener and as PlayerActivityCallbacks. The office library queries
 * it for UI config and the visible content rectangle, and reports load results, page changes, find
 * updates and progress back to it.
 */
open class OfficeViewerActivity : BaseNoActionBarActivity(), LoaderListener, PlayerActivityCallbacks {

    /**
     * Scoped to the activity's ViewModelStore, so the view model and the loader it holds outlive
     * configuration-change recreation.
     */
    val viewModel: OfficeViewerViewModel by viewModels()

    /**
     * Resolved on first access; onOpenSuccess casts it to MotionLayout and makes it visible.
     */
    val motionLayout = lazy(LazyInitializer(this, 0))
    lateinit var toolbar: OfficeToolBar

    lateinit var flContent: FrameLayout
    /**
     * Lazily produced value that getOfficeUIconfig and the inline layouts cast to
     * IOfficeStyleProvider.UIConfig; the cast throws if the value has another type.
     */
    val uiConfig = lazy(LazyInitializer(this, 1))
    lateinit var tvPageCount: TextView
    val extra = lazy(LazyInitializer(this, 2))

    /**
     * Created on the first showProgressBar(true) and reused after that; onDestroy clears,
     * dismisses and nulls it so it does not outlive the window.
     */
    var progressDialog: Dialog? = null
    @JvmField
    var isLandscape = false
    /**
     * Stays -1 until onOpenSuccess stores the loaded type: 2 is presentation, 1 is logged as xls,
     * anything else as doc. While it is -1, onPageChange treats the document as non-presentation
     * and the slide-show button stays hidden.
     */
    var pageType: Byte = -1
    @JvmField
    var isSlideShow = false
    @JvmField
    var currentSlideIndex = DEFAULT_INDEX
    var isDarkTheme = false
    @JvmField
    var slideShowFragment: PPTSlideShowFragment? = null
    var filePath: String? = null
    var pendingAction: PendingAction? = null
    @JvmField
    var loader: OfficeLoader? = null
    /**
     * Set only by the landscape thumbnail layout and invoked at the end of every onPageChange.
     */
    var pageChangeListener: PageChangeCallback? = null

    override fun getOfficeUIconfig(): IOfficeStyleProvider.UIConfig {
        return uiConfig.value as IOfficeStyleProvider.UIConfig
    }

    /**
     * Content frame bounds as computed by getGlobalVisibleRect; the boolean that call returns is
     * ignored, so a frame that is not visible still yields whatever rect the call leaves.
     */
    override fun getContentVisibleRect(): Rect {
        val r = Rect()
        flContent.getGlobalVisibleRect(r)
        return r
    }

    /**
     * Overridden with no super call, so the base class's window setup does not run for this
     * activity.
     */
    override fun setupWindow() {
    }

    /**
     * Picks the dark office theme only when the stored theme name is exactly "Dark" and uses the
     * light theme otherwise. Bar icons are made dark on light themes and light on dark ones.
     * setTheme affects only views inflated after it.
     */
    override fun applyTheme() {
        val activityWindow = window
        val insetsController = WindowCompat.getInsetsController(activityWindow, window.decorView)
        isDarkTheme = AppSettings4.currentTheme == "Dark"
        if (isDarkTheme) setTheme(R.style.Theme_Office_Dark) else setTheme(R.style.Theme_Office_Light)
        insetsController.isAppearanceLightStatusBars = !isDarkTheme
        insetsController.isAppearanceLightNavigationBars = !isDarkTheme
    }

    /**
     * The orientation request takes effect asynchronously, so isLandscape reflects the
     * configuration at call time, not the requested one; onCreate recomputes it if the rotation
     * recreates the activity.
     */
    fun setForceLandscape(landscape: Boolean) {
        if (landscape) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * The first call builds the fragment starting at the current slide, registers lifecycle
     * callbacks and adds it over android.R.id.content with a fade. Later calls only show the
     * existing instance. A fragment restored by tag in onCreate skips the registration path.
     */
    fun showSlideShow() {
        val fragment = slideShowFragment
        if (fragment == null) {
            val startIndex = currentSlideIndex
            val newFragment = PPTSlideShowFragment()
            val args = Bundle()
            args.putInt("START_PAGE_INDEX", startIndex)
            newFragment.arguments = args
            slideShowFragment = newFragment
            supportFragmentManager.registerFragmentLifecycleCallbacks(SlideShowFragmentCallbacks(this, 1), false)
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .add(android.R.id.content, newFragment, "PPT_SLIDESHOW")
                .commitAllowingStateLoss()
            return
        }
        fragment.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the status bar starts with light icons before any theme
        // work runs.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_office_viewer)
        isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // On recreation, reattach to a slide-show fragment that the FragmentManager restored under
        // PPT_SLIDESHOW, and reload the mode and index from the bundle.
        if (savedInstanceState != null) {
            slideShowFragment =
                supportFragmentManager.findFragmentByTag("PPT_SLIDESHOW") as? PPTSlideShowFragment
            isSlideShow = savedInstanceState.getBoolean("KEY_IS_SLIDE_SHOW", false)
            currentSlideIndex = savedInstanceState.getInt("PPT_INDEX_KEY", DEFAULT_INDEX)
            // Slide-show mode survives only a recreation that lands in landscape; in portrait the
            // presentation falls back to the inline view.
            if (!isLandscape) isSlideShow = false
        }
        toolbar = ActivityCompat.requireViewById(this, R.id.toolbar)
        flContent = ActivityCompat.requireViewById(this, R.id.fl_content)
        tvPageCount = ActivityCompat.requireViewById(this, R.id.tv_pageCount)
        val root = ActivityCompat.requireViewById<View>(this, R.id.ll_root_content)
        ViewCompat.setOnApplyWindowInsetsListener(root, WindowInsetsHandler(this, 21))
        onBackPressedDispatcher.addCallback(this, ActivityBackPressedCallback(this, 16))
        toolbar.btnMore.setOnClickListener(OnMoreClickListener(this))
        toolbar.btnBack.setOnClickListener(OnBackClickListener(this))
        toolbar.setOnSearchBackClickListener(OfficeSearchBackListener(this))
        toolbar.setOnSearchForwardClickListener(OnSearchForwardClickListener(this))
        toolbar.setOnQueryTextListener(QueryTextListener(this))
        toolbar.setOnClearSearchListener(OfficeViewerTask(this, 0))
        viewModel.initializedData.observe(this, ObserverAdapter(ViewModelObserver(this, 0), 2))
        viewModel.resultData.observe(this, ObserverAdapter(ViewModelObserver(this, 1), 2))
        viewModel.handlingIntentData.observe(this, ObserverAdapter(ViewModelObserver(this, 2), 2))
        viewModel.progressData.observe(this, ObserverAdapter(ViewModelObserver(this, 3), 2))
        // The loader lives in the view model and is rebound to this instance here; onDestroy
        // unbinds it rather than disposing it during configuration changes.
        val officeLoader = viewModel.getOrInitLoader(this)
        loader = officeLoader
        officeLoader.setActivity(this)
        // View.post defers the task to a later looper pass, after the frame is attached.
        flContent.post(OfficeViewerTask(this, 1))
    }

    override fun onDestroy() {
        // The cancel listener is cleared first so the dismissed dialog keeps no callback into the
        // activity.
        progressDialog?.setOnCancelListener(null)
        progressDialog?.dismiss()
        progressDialog = null
        super.onDestroy()
        flContent.removeAllViews()
        // During a configuration change the loader stays in the view model, so only this activity
        // and its listener are detached; on a real finish the loader is disposed.
        if (isChangingConfigurations) {
            loader?.setActivity(null)
            loader?.setLoaderListener(null)
        } else {
            loader?.dispose()
        }
        loader = null
    }

    override fun onOpenFailed(throwable: Any?) {
        // Results can arrive while the activity is closing, and they are dropped then.
        if (isFinishing || isDestroyed) return
        // Each failure class maps to a toast and an event code. For example, an IOException shows
        // open_failed_io_error and logs err_io, while a null throwable shows no toast and logs
        // err_other. The activity finishes in every case.
        val errMessage = if (throwable != null) {
            when (throwable) {
                is IOException -> {
                    ToastUtils.show(R.string.open_failed_io_error)
                    "err_io"
                }

                is NullPointerException -> {
                    ToastUtils.show(R.string.open_failed_null_error)
                    "err_null"
                }

                is OutOfMemoryError -> {
                    ToastUtils.show(R.string.open_failed)
                    "err_oom"
                }

                is OfficeMismatchTypeException -> {
                    ToastUtils.show(R.string.open_failed)
                    "err_type"
                }

                else -> {
                    ToastUtils.show(R.string.open_failed)
                    "err_other"
                }
            }
        } else {
            "err_other"
        }
        AnimatorAdapter.logEvent("office_open_st", errMessage)
        finish()
    }

    /**
     * Ignored once the activity is finishing. For type 2, the layout is the slide-show fragment
     * when landscape and isSlideShow, a thumbnail strip beside the page when landscape with a
     * ControlHolder view, and the inline view otherwise. Views are added at index 0 so they sit
     * beneath the frame's existing children.
     */
    override fun onOpenSuccess(view: View, type: Byte) {
        if (isFinishing || isDestroyed) return
        this.pageType = type
        (motionLayout.value as MotionLayout).visibility = View.VISIBLE
        if (type.toInt() == 2) {
            // The counter is hidden for presentations, and onPageChange never re-shows it for type
            // 2.
            tvPageCount.visibility = View.GONE
            if (isLandscape && isSlideShow) {
                showSlideShow()
            } else if (isLandscape && view is ControlHolder) {
                val controlView = view
                val pageView = controlView.pgPrintMode
                // Horizontal row: the thumbnail list takes its wrap width, and the page view gets
                // zero base width plus weight 1 so it fills the remainder.
                val container = LinearLayout(this)
                container.orientation = LinearLayout.HORIZONTAL
                val recyclerView = RecyclerView(this)
                val rvLp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
                recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                val proxy = MultiRoleHolder(27, controlView, this, pageView)
                val adapter = SlideThumbnailAdapter(proxy, controlView.pageSize.width, controlView.pageSize.height)
                adapter.wideSpacing = true
                recyclerView.adapter = adapter
                recyclerView.addItemDecoration(ArrowDividerDecoration(this))
                // Keeps the adapter and list reachable from onPageChange through
                // pageChangeListener, so page moves reach the strip.
                pageChangeListener = PageChangeCallback(2, adapter, recyclerView, this)
                recyclerView.id = 2341236
                container.addView(recyclerView, rvLp)
                val pageLp = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
                pageLp.weight = 1f
                container.addView(pageView, pageLp)
                flContent.addView(container, 0, FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ))
                // Zoom is set to the page view's fit value after it joins the hierarchy.
                val fitRatio = pageView.fitZoom
                pageView.control.setZoom(fitRatio, true)
            } else {
                view.setBackgroundColor((uiConfig.value as IOfficeStyleProvider.UIConfig).viewBackground)
                flContent.addView(view, 0, FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ))
                // Inline presentation: the loader is called with false and the current slide
                // index.
                loader?.slideShow(false, currentSlideIndex)
            }
            toolbar.extraActions.visibility = View.GONE
        } else {
            view.setBackgroundColor((uiConfig.value as IOfficeStyleProvider.UIConfig).viewBackground)
            flContent.addView(view, 0, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ))
        }
        val adContainer: FrameLayout? = findViewById(R.id.ad_body)
        if (adContainer != null && !isLandscape && !isSlideShow) {
            val adDelegate = AppOpenAdDelegate()
            ContextProvider.from(App.instance)
            PrefsManager.getInstance()
            AdRequestRunner(adDelegate, 1)
            val adUnit = AdUnits.UNIT_APP_OPEN
            FileUtils2.prepare()
        }
        // Refreshes find results and the slide-show button now that pageType is known.
        onUpdateActionBar()
        // Success shares the office_open_st event with failures; the value comes from the type, so
        // type 1 logs xls and type 0 logs doc.
        AnimatorAdapter.logEvent(
            "office_open_st",
            if (type.toInt() == 2) "ppt" else if (type.toInt() == 1) "xls" else "doc"
        )
    }

    /**
     * For non-presentations, the first call shows the counter on a 3dp rounded background in the
     * theme's floating color, then the counter reads e.g. 4/12. For every type, the index is
     * stored and any slide-show fragment is moved: the old and new thumbnails are refreshed, and
     * the list scrolls only when the fragment has a view.
     */
    override fun onPageChange(page: Int, pageCountNum: Int) {
        if (pageType.toInt() != 2) {
            if (tvPageCount.visibility == View.GONE) {
                tvPageCount.visibility = View.VISIBLE
                val radius = DimenUtils.dpToPx(3f)
                val drawable = ShapeDrawable(
                    RoundRectShape(
                        floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius),
                        null,
                        null
                    )
                )
                drawable.paint.color = CommonUtils.resolveColorAttr(this, android.R.attr.colorBackgroundFloating)
                tvPageCount.background = drawable
            }
            tvPageCount.text = "$page/$pageCountNum"
        }
        currentSlideIndex = page
        slideShowFragment?.let { fragment ->
            fragment.startPageIndex = page
            fragment.thumbAdapter?.let { adapter ->
                adapter.refreshItem(adapter.selectedPosition)
                adapter.refreshItem(page)
            }
            if (fragment.view != null) {
                fragment.thumbRecyclerView.scrollToPosition(page)
            }
        }
        pageChangeListener?.invoke()
    }

    /**
     * Find count and focus index come from the loader's find helper when one exists. The
     * slide-show button is shown only for presentations outside slide-show mode, and its click
     * listener is reassigned on every call.
     */
    override fun onUpdateActionBar() {
        val find = loader?.getFind()
        if (find != null) {
            val findCount = find.findCount()
            val currentFocusIndex = find.currentFocusIndex()
            toolbar.updateFindResult(currentFocusIndex, findCount)
        }
        val slideShowButton = toolbar.btnSlideShow
        if (slideShowButton != null) {
            slideShowButton.visibility =
                if (pageType.toInt() == 2 && !isSlideShow) View.VISIBLE else View.GONE
            slideShowButton.setOnClickListener(SlideShowClickListener(this))
        }
    }

    /**
     * Keys must match the ones read back in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("KEY_IS_SLIDE_SHOW", isSlideShow)
        outState.putInt("PPT_INDEX_KEY", currentSlideIndex)
    }

    /**
     * The task is routed through runOnUiThread, so it runs on the main thread whichever thread the
     * loader calls from.
     */
    override fun readFinish() {
        runOnUiThread(OfficeViewerTask(this, 2))
    }

    /**
     * Showing is skipped while finishing or destroyed; hiding only dismisses, so the same dialog
     * is reused next time.
     */
    override fun showProgressBar(visible: Boolean) {
        if (visible) {
            if (!isFinishing && !isDestroyed) {
                if (progressDialog == null) {
                    val dialog = Dialog(this, R.style.ProgressDialogStyle)
                    dialog.setContentView(R.layout.dialog_loading)
                    // Touch outside cannot close it, so the only cancel path is the back key,
                    // which is routed to CancelDispatcher.
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.setOnCancelListener(CancelDispatcher(this, 3))
                    progressDialog = dialog
                }
                progressDialog?.show()
            }
        } else {
            progressDialog?.dismiss()
        }
    }

    companion object {
        /**
         * Starting slide when no index is saved.
         */
        const val DEFAULT_INDEX = 0
    }
}
