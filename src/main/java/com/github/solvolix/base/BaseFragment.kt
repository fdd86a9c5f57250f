/*
 * Base fragment that keeps an optional title bar in step with the host activity's multi-window and
 * full-screen state. The bar is refreshed on view creation, configuration change and multi-window
 * change. Unlike BaseDialogFragment, onViewReady runs before initView.
 */
package com.github.solvolix.base

import android.content.res.Configuration
import android.os.Bundle
import android.view.View

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

import com.github.solvolix.R
import com.github.solvolix.ui.widget.TitleBar

abstract class BaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    private fun updateTitleBar() {
        // Does nothing unless hosted by a VMBaseActivity; a missing view or a layout without a
        // title_bar view is also skipped.
        val activity = activity as? VMBaseActivity<*, *> ?: return
        view?.findViewById<TitleBar>(R.id.title_bar)?.onWindowModeChanged(activity.isInMultiWindowMode, activity.isFullScreen())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateTitleBar()
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)
        updateTitleBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateTitleBar()
        // Runs before initView, so views bound in initView are not yet available here.
        onViewReady()
        initView(view, savedInstanceState)
    }

    open fun onViewReady() {

    }

    abstract fun initView(view: View, savedInstanceState: Bundle?)

}
