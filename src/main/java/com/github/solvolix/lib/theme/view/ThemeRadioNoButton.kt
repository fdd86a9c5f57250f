package com.github.solvolix.lib.theme.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

/** A radio button drawn by its background alone (no check circle), which can shrink a little while pressed. */
class ThemeRadioNoButton(context: Context, attrs: AttributeSet?) : AppCompatRadioButton(context, attrs) {
    private var touchEffect = false

    init {
        buttonDrawable = null
    }

    fun setTouchEffect(enabled: Boolean) {
        touchEffect = enabled
    }

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        if (touchEffect) {
            val scale = if (pressed) 0.9f else 1f
            scaleX = scale
            scaleY = scale
        }
    }
}
