/*
 * Shows a full-screen, translucent guide overlay that closes on any tap. While it is shown, it
 * raises the hosting ReadBookActivity's dialogCount by one, and onDismiss lowers it again so the
 * count stays balanced. When the fragment is destroyed it writes ReaderConfig to storage.
 */
package com.github.solvolix.ui.book.read.config

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.github.solvolix.R
import com.github.solvolix.base.BaseDialogFragment
import com.github.solvolix.databinding.EbDialogClickGuideBinding
import com.github.solvolix.ui.book.read.ReadBookActivity
import caldevia.ReaderConfig
import caldevia.getCompatColor
import caldevia.viewBinding

class ClickGuideDialog : BaseDialogFragment(R.layout.eb_dialog_click_guide) {

    private val binding by viewBinding { EbDialogClickGuideBinding.bind(it.requireView()) }

    override fun initView(view: View, data: Bundle?) {
        (activity as? ReadBookActivity)?.let { activity ->
            activity.dialogCount = activity.dialogCount + 1
        }
        view.setBackgroundColor(getCompatColor(R.color.EBtranslucent))

        setupClickListener()
    }

    private fun setupClickListener() {
        binding.guideView.setOnClickListener {
            // dismissAllowingStateLoss does not throw if the activity has already saved its state,
            // so a late tap can still close the overlay.
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ReaderConfig.save()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as ReadBookActivity).apply { dialogCount = dialogCount - 1 }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // The window itself is made transparent, so the only visible backdrop is the
            // translucent colour set on the root view in initView.
            setBackgroundDrawableResource(R.color.transparent)
            // With MATCH_PARENT in both directions the dialog covers the whole screen, so a tap
            // anywhere lands on guideView.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

}
