/*
 * Base dialog fragment built from a layout resource. It drops the title style on old API levels
 * and paints either a transparent window or the theme background color. It then calls initView
 * followed by onViewReady. Dismissal is forwarded to an optional listener, and show() removes this
 * instance before showing it and swallows any failure.
 */
package com.github.solvolix.base

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.github.solvolix.R

import caldevia.ThemeColors

abstract class BaseDialogFragment(
    @LayoutRes layoutId: Int,
    private val transparentBackground: Boolean = false
) : DialogFragment(layoutId) {

    private var dismissListener: DialogInterface.OnDismissListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Below API 24 the dialog is given the no-title style; theme 0 keeps the default theme.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            setStyle(STYLE_NO_TITLE, 0)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog's window exists by then; when transparent, the view
        // keeps its own background untouched.
        if (transparentBackground) {
            dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!transparentBackground) {
            view.setBackgroundColor(ThemeColors.backgroundColor())
        }
        // initView runs before onViewReady, so subclasses can rely on views being bound inside
        // onViewReady.
        initView(view, savedInstanceState)
        onViewReady()
    }

    abstract fun initView(view: View, savedInstanceState: Bundle?)

    open fun onViewReady() {}

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        dismissListener = listener
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Any exception from the transaction or from show, such as one thrown after state is
        // saved, is discarded and the dialog is simply not shown.
        runCatching {
            // Removing this instance first keeps show() from adding a fragment that is already
            // attached.
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        }
    }

}
