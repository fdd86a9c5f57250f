package com.github.solvolix.ui.book.read

import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import app.core.PdfSource
import app.core.ThemeColors
import com.github.solvolix.base.VMBaseActivity
import com.github.solvolix.databinding.EbActivityPdfBinding

/**
 * Base of the PDF reader: its binding (the page view under the menu with the title bar), its view
 * model, the open document, the options menu and the system bars.
 */
abstract class BasePdfActivity : VMBaseActivity<EbActivityPdfBinding, PdfViewModel>() {
    override val binding by lazy { EbActivityPdfBinding.inflate(layoutInflater) }
    val viewModel: PdfViewModel by viewModels()

    @JvmField
    var pdfSource: PdfSource? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeEvents()
    }

    open fun observeEvents() {}

    override fun onCreateOptionsMenu(menu: Menu): Boolean = onCompatCreateOptionsMenu(menu)

    open fun onCompatCreateOptionsMenu(menu: Menu): Boolean = super.onCreateOptionsMenu(menu)

    /** Full screen while the menu is hidden, unless the window shares the screen. */
    fun upSystemUiVisibility(isInMultiWindow: Boolean, toolBarHide: Boolean) {
        if (!isInMultiWindow && (toolBarHide || binding.pdfMenu.visibility != View.VISIBLE)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    /** The navigation bar takes the bottom bar's colour. */
    fun upNavigationBar() {
        window.navigationBarColor = ThemeColors.bottomBackground(this)
    }
}
