package com.vallenix.fileexplorer.feature.activity

import android.os.Bundle
import android.view.View
import com.vallenix.fileexplorer.ui.base.AceActionBackActivity
import com.caldevia.file.manager.R
import app.core.ActionMenuItem
import app.core.ActivityBackPressedCallback
import app.core.AppFileHelper
import app.core.CommonUtils
import app.core.GridItemListener
import app.core.HiddenFileGridView
import app.core.HideGridCallback
import app.core.SelectionMenuAction
import app.core.SortOrders
import app.core.FolderViewSettings

class AceHideActivity : AceActionBackActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
        const val REQUEST_CODE = 1
    }

    lateinit var fileGridView: HiddenFileGridView
    lateinit var mSelecteNoneItem: ActionMenuItem
    lateinit var mSelecteAllItem: ActionMenuItem
    lateinit var mSelectRestore: ActionMenuItem
    lateinit var gridCallback: HideGridCallback

    /**
     * Items are appended as restore, then select-all, then select-none, and that is their order in
     * the list passed in.
     */
    override fun onMenuItemsLoaded(menuItems: MutableList<Any?>) {
        mSelectRestore =
            ActionMenuItem(
                getDrawable(R.drawable.a3j),
                getString(R.string.b3)
            ).apply {
                clickListener = HideMenuItemClickListener(this@AceHideActivity)
                setEnabled(false)
            }

        mSelecteNoneItem =
            ActionMenuItem(
                getDrawable(R.drawable.a24),
                getString(R.string.b9)
            ).apply {
                clickListener = SelectionMenuAction(this@AceHideActivity, 0)
                setEnabled(false)
            }

        mSelecteAllItem =
            ActionMenuItem(
                getDrawable(R.drawable.a23),
                getString(R.string.b_)
            ).apply {
                clickListener = SelectionMenuAction(this@AceHideActivity, 1)
                setEnabled(false)
            }

        menuItems.add(mSelectRestore)
        menuItems.add(mSelecteAllItem)
        menuItems.add(mSelecteNoneItem)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        fileGridView = HiddenFileGridView(this).apply {
            addHiddenFilesToAdapter = true
            fileHelper = AppFileHelper(22)
            secondaryTextColor = CommonUtils.resolveColorAttr(this@AceHideActivity, android.R.attr.textColorSecondary)
            setDisplayMode(6)
            setSortOrder(SortOrders.from(FolderViewSettings.load("hiddenfiles://")))
            addHiddenFilesToAdapter = true
            itemClickListener = GridItemListener(this@AceHideActivity, 3)
            // This selection listener instance is kept in gridCallback, while the load listener is
            // a separate HideGridCallback.
            selectionListener = HideGridCallback(this@AceHideActivity).also { gridCallback = it }
            loadListener = HideGridCallback(this@AceHideActivity)
        }

        setTitle(R.string.tc)
        setContentView(fileGridView.rootView as View)
        // Loading starts only after the grid is configured and its view is set as the content.
        fileGridView.openPath("hiddenfiles://", null)
        onBackPressedDispatcher.addCallback(this@AceHideActivity, ActivityBackPressedCallback(this@AceHideActivity, 4))
    }

    override fun onDestroy() {
        super.onDestroy()
        fileGridView.release()
    }
}
