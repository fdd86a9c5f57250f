/*
 * Hands the shared loader view to the listener, first detaching it from any current parent,
 * because Android allows a view only one parent.
 */
package com.vallenix.fileexplorer.feature.viewmodel

import android.view.ViewGroup
import com.zalratec.office.officereader.LoaderListener

/**
 * 附加加载视图：先从父视图移除，再通知加载成功。
 */
internal class LoaderAttachTask(
    private val viewModel: OfficeViewerViewModel,
    private val listener: LoaderListener,
) {
    fun run() {
        (viewModel.officeLoader.view.parent as? ViewGroup)?.removeView(viewModel.officeLoader.view)
        listener.onOpenSuccess(viewModel.officeLoader.view, viewModel.officeLoader.applicationType)
    }
}
