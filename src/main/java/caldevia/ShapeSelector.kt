package caldevia

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable

/** Builds a background whose fill and outline follow the view's state: default, pressed and checked. */
class ShapeSelector {
    private var shape = GradientDrawable.RECTANGLE
    private var strokeWidth = 0
    private var defaultStrokeColor = 0
    private var defaultBgColor = 0
    private var pressedBgColor = 0
    private var checkedStrokeColor = 0
    private var checkedBgColor = 0

    /** 0 a rectangle, 1 an oval. */
    fun setShape(shape: Int) = apply { this.shape = shape }
    fun setStrokeWidth(width: Int) = apply { strokeWidth = width }
    fun setDefaultStrokeColor(color: Int) = apply { defaultStrokeColor = color }
    fun setDefaultBgColor(color: Int) = apply { defaultBgColor = color }
    fun setPressedBgColor(color: Int) = apply { pressedBgColor = color }
    fun setCheckedStrokeColor(color: Int) = apply { checkedStrokeColor = color }
    fun setCheckedBgColor(color: Int) = apply { checkedBgColor = color }

    fun build(): Drawable = StateListDrawable().apply {
        addState(intArrayOf(android.R.attr.state_checked), shape(checkedBgColor, checkedStrokeColor, strokeWidth * 2))
        addState(intArrayOf(android.R.attr.state_pressed), shape(pressedBgColor, defaultStrokeColor, strokeWidth))
        addState(intArrayOf(), shape(defaultBgColor, defaultStrokeColor, strokeWidth))
    }

    private fun shape(fill: Int, stroke: Int, width: Int) = GradientDrawable().also {
        it.shape = shape
        it.setColor(fill)
        it.setStroke(width, stroke)
    }

    companion object {
        @JvmStatic
        fun shapeBuild() = ShapeSelector()
    }
}
