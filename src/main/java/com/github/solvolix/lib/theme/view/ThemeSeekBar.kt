package com.github.solvolix.lib.theme.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import app.core.ThemeColors

/** A seek bar drawn in the reader's colours. */
class ThemeSeekBar(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs) {
    /** Takes the accent colour of the reader's current style. */
    fun applyThemeColor() {
        val accent = ColorStateList.valueOf(ThemeColors.accentColor(context))
        progressTintList = accent
        thumbTintList = accent
    }
}
