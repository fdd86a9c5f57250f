/*
 * Wraps a dialog object as a no-argument function that dismisses it, so dismissal can be passed
 * wherever a () -> Any? is expected.
 */
package com.vallenix.fileprovider.impl.local.adbshell

import kotlin.jvm.internal.FunctionReferenceImpl
import com.afollestad.materialdialogs.MaterialDialog as GuideDialog

// Bound reference to the guide dialog's dismiss()
internal class GuideDialogObserver(builder: Any?) :
    FunctionReferenceImpl(0, builder, GuideDialog::class.java, "dismiss", "dismiss()V", 0), () -> Any? {
    fun dismissDialog() {
        (receiver as GuideDialog).dismiss()
    }

    override fun invoke(): Any? = dismissDialog()
}
