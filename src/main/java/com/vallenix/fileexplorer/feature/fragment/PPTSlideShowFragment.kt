/*
 * Shows a slide show view taken from the activity-scoped view model's officeLoader inside a
 * full-screen frame, with a horizontal thumbnail strip, a toolbar and a bottom bar that a single
 * tap slides away or back. onAttach keeps the host activity, and onCreateView applies a theme
 * before inflating. onViewCreated binds the views, wires the tap detector, anchors the orientation
 * toggle for the current orientation, and then calls attachOfficeView. attachOfficeView moves the
 * loader's view into the frame, hides the system bars and posts the start of the slide show.
 * onDestroyView undoes this by releasing the holder, showing the bars again and restoring the
 * activity theme.
 */
package com.vallenix.fileexplorer.feature.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.fileexplorer.feature.activity.OfficeViewerActivity
import com.vallenix.fileexplorer.feature.viewmodel.OfficeViewerViewModel
import com.vallenix.fileexplorer.ui.view.OfficeToolBar
import com.google.android.material.appbar.AppBarLayout
import com.caldevia.file.manager.R
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.core.ControlHolder
import app.core.DisplayUtils
import app.core.Indexed
import app.core.OrientationToggleListener
import app.core.SwitchRunnable
import app.core.SlideThumbnailAdapter
import app.core.SourceUtils

class PPTSlideShowFragment : Fragment(), Indexed {

    /**
     * Set in onAttach by a cast, so attaching this fragment to any other host throws
     * ClassCastException.
     */
    private lateinit var activity: OfficeViewerActivity

    /**
     * Scoped to the activity, so officeLoader and resultData outlive this fragment's view.
     */
    val viewModel: OfficeViewerViewModel by activityViewModels()

    lateinit var rootMotionLayout : ConstraintLayout
    private lateinit var flContent : FrameLayout
    private lateinit var appBarLayout : AppBarLayout
    private lateinit var toolbar : OfficeToolBar
    private lateinit var bottomBar : FrameLayout
    lateinit var thumbRecyclerView : RecyclerView
    lateinit var ivToggleOrientation : ImageView

    @JvmField
    var isChromeVisible = true

    private lateinit var gestureDetector : GestureDetector
    @JvmField
    var officeView: ControlHolder?= null
    /**
     * Stays -1 until attachOfficeView reads the START_PAGE_INDEX argument, so getIndex returns -1
     * before that.
     */
    var startPageIndex = -1

    var thumbAdapter: SlideThumbnailAdapter? = null

    @JvmField
    var isRestorePending = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as OfficeViewerActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The theme is set before inflating, since inflated views resolve their attributes from
        // the theme at that moment; onDestroyView calls applyTheme to switch it back.
        activity.setTheme(R.style.e8)
        return inflater.inflate(R.layout.ex, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rootMotionLayout = view.requireViewById(R.id.ll_root_content)
        flContent = view.requireViewById(R.id.fl_content)
        appBarLayout = view.requireViewById(R.id.appbar_layout)
        toolbar = view.requireViewById(R.id.toolbar)
        bottomBar = view.requireViewById(R.id.bottom_bar)
        thumbRecyclerView = view.requireViewById(R.id.rv_thumbnail)
        ivToggleOrientation = view.requireViewById(R.id.toggle_screen)

        toolbar.search.visibility = View.GONE
        toolbar.bookmark.visibility = View.GONE
        // Uses the string form of resultData's current value, or an empty title when it holds
        // null.
        toolbar.title.text = viewModel.resultData.value?.toString() ?: ""
        toolbar.btnBack.setOnClickListener {
            activity.finish()
        }

        gestureDetector = GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                toggleChrome()
                return true
            }
        })
        // Every touch is consumed so the detector sees the full down/up sequence; only a single
        // tap leads to toggleChrome.
        flContent.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            true
        }

        thumbRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        ViewCompat.setOnApplyWindowInsetsListener(thumbRecyclerView, SourceUtils(23))
        ViewCompat.setOnApplyWindowInsetsListener(view.requireViewById(R.id.appbar_layout), SourceUtils(23))
        ivToggleOrientation.setOnClickListener(OrientationToggleListener(this))
        val currentOrientationIsLandscape = activity.isLandscape
        // Place the orientation toggle depending on the current orientation
        val rootMotionConstraint = ConstraintSet()
        // The clone copies the current constraints, and all four sides are cleared so anchors from
        // the layout do not mix with the new ones.
        rootMotionConstraint.clone(rootMotionLayout)
        rootMotionConstraint.clear(R.id.toggle_screen, ConstraintSet.TOP)
        rootMotionConstraint.clear(R.id.toggle_screen, ConstraintSet.BOTTOM)
        rootMotionConstraint.clear(R.id.toggle_screen, ConstraintSet.START)
        rootMotionConstraint.clear(R.id.toggle_screen, ConstraintSet.END)

        // In landscape the toggle is centred vertically, 30dp in from the right edge; in portrait
        // it is centred horizontally, 30dp above the bottom bar.
        if (currentOrientationIsLandscape) {
            rootMotionConstraint.connect(R.id.toggle_screen, ConstraintSet.TOP, R.id.ll_root_content, ConstraintSet.TOP, 0)
            rootMotionConstraint.connect(R.id.toggle_screen, ConstraintSet.BOTTOM, R.id.ll_root_content, ConstraintSet.BOTTOM, 0)
            rootMotionConstraint.connect(R.id.toggle_screen, ConstraintSet.END, R.id.ll_root_content, ConstraintSet.END, DisplayUtils.dpToPx(30f))
        } else {
            rootMotionConstraint.connect(R.id.toggle_screen, ConstraintSet.BOTTOM, R.id.bottom_bar, ConstraintSet.TOP, DisplayUtils.dpToPx(30f))
            rootMotionConstraint.connect(R.id.toggle_screen, ConstraintSet.START, R.id.ll_root_content, ConstraintSet.START, 0)
            rootMotionConstraint.connect(R.id.toggle_screen, ConstraintSet.END, R.id.ll_root_content, ConstraintSet.END, 0)
        }
        rootMotionConstraint.applyTo(rootMotionLayout)

        thumbRecyclerView.setHasFixedSize(true)
        // Attaches nothing if the loader is null or its view is not a ControlHolder; since the
        // method is public, it can be called again later.
        attachOfficeView()
    }

    override fun getIndex(): Int {
        return startPageIndex
    }

    override fun setIndex(index: Int) {
        // Forwards the index to the loader as an action event; startPageIndex is left unchanged,
        // so getIndex keeps reporting the start page.
        viewModel.officeLoader?.addActionEvent(1358954497, index)
    }

    override fun getDelegate(): ControlHolder {
        // Throws IllegalStateException before attachOfficeView succeeds or after onDestroyView.
        return checkNotNull(officeView)
    }

    fun attachOfficeView() {
        // Once a holder is attached, repeat calls do nothing, and the method is skipped while
        // there is no view.
        if (view != null && officeView == null) {
            viewModel.officeLoader?.let { loader ->
                val holder = loader.getView() as? ControlHolder ?: return@let
                flContent.removeAllViews()
                ((holder.parent) as? ViewGroup)?.removeView(holder)
                flContent.addView(holder, FrameLayout.LayoutParams(-1, -1))
                // Both a missing argument bundle and a missing key give 0.
                startPageIndex = arguments?.getInt("START_PAGE_INDEX") ?: 0
                officeView = holder

                // The thumbnails are sized from the holder's page width and height.
                thumbAdapter = SlideThumbnailAdapter(this, holder.pageSize.width, holder.pageSize.height)
                thumbRecyclerView.adapter = thumbAdapter

                // Hide the system bars while the slide show is shown
                activity.window?.let { window ->
                    val controller = WindowCompat.getInsetsController(window, window.decorView)
                    controller.hide(519)
                    // Hidden bars come back briefly when the user swipes from a screen edge.
                    controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }

                val rootView = requireView()

                // Both are posted so they run after the next layout pass, once the views have
                // their sizes.
                // The slide show starts at startPageIndex, unless the view or holder changed meanwhile
                flContent.post {
                    // The identity checks make a stale callback do nothing if the view was
                    // recreated or the holder replaced before it ran.
                    if (view === rootView && officeView === holder) {
                        loader.slideShow(true, startPageIndex)
                    }
                }
                rootView.post(SwitchRunnable(5, this, rootView, holder))
            }
        }
    }

    /** Shows the slide show again after it was hidden (the fragment is reused). */
    fun show() {
        // Allows the commit after state has been saved, but the show may then be lost if state is
        // restored.
        parentFragmentManager.beginTransaction().show(this).commitAllowingStateLoss()
    }

    fun toggleChrome() {
        if (isChromeVisible) {
            // Moves each bar off screen by its own height over 300ms: the app bar up, the bottom
            // bar down.
            appBarLayout.animate().translationY(-appBarLayout.height.toFloat()).setDuration(300).start()
            bottomBar.animate().translationY(bottomBar.height.toFloat()).setDuration(300).start()

            // GONE is set only at the end so the fade and shrink stay visible.
            ivToggleOrientation.animate().alpha(0f).scaleX(0.5f).scaleY(0.5f).setDuration(300)
                .withEndAction { ivToggleOrientation.visibility = View.GONE }.start()
        } else {
            appBarLayout.animate().translationY(0f).setDuration(300).start()
            bottomBar.animate().translationY(0f).setDuration(300).start()

            // The alpha and scale are reset first so the animation always starts from the hidden
            // state, even if the hide animation was cut short.
            ivToggleOrientation.visibility = View.VISIBLE
            ivToggleOrientation.alpha = 0f
            ivToggleOrientation.scaleX = 0.5f
            ivToggleOrientation.scaleY = 0.5f
            ivToggleOrientation.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(300)
                .start()
        }
        // Flipped at once rather than when the animation ends, so a quick second tap reverses the
        // direction.
        isChromeVisible = !isChromeVisible
    }

    override fun onDestroyView() {
        thumbRecyclerView.adapter = null
        thumbAdapter = null
        // Released and then cleared, so getDelegate fails from here on and a recreated view can
        // attach a holder again.
        officeView?.release()
        officeView = null

        // Empties the frame only while the loader still returns a view.
        viewModel.officeLoader?.getView()?.let { flContent.removeAllViews() }
        // Bring the system bars back
        activity.window?.let { window ->
            val controller = WindowCompat.getInsetsController(window, window.decorView)
            controller.show(519)
        }
        activity.applyTheme()

        // super is called last so the views are still reachable in the steps above.
        super.onDestroyView()
    }
}
