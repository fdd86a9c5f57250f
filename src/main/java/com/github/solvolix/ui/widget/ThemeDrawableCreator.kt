package com.github.solvolix.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import app.core.ThemeDrawables
import com.caldevia.file.manager.R

/** The page-turn buttons' backgrounds: the layout's icon in a rounded frame that shows the checked state. */
object ThemeDrawableCreator {
    /** The PDF reader's page layouts, each with its icon r1. */
    enum class ViewMode(val r1: Int) {
        Vertical(R.drawable.eb_view_vertical), Horizontal(R.drawable.eb_view_horizontal), DoubleColumn(R.drawable.eb_view_double)
    }

    @JvmStatic
    @JvmOverloads
    fun createDrawable(context: Context, mode: ViewMode = ViewMode.Vertical): Drawable = ThemeDrawables.createItemSelector(context, mode)
}
