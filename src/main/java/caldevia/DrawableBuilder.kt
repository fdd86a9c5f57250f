package caldevia

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/** Builds a plain rectangle of one colour, its corners rounded. */
class DrawableBuilder {
    private var color = 0
    private var radius = 0f

    fun solidColor(color: Int) = apply { this.color = color }

    fun cornerRadius(radius: Float) = apply { this.radius = radius }

    fun build(): Drawable = GradientDrawable().also {
        it.setColor(color)
        it.cornerRadius = radius
    }

    companion object {
        fun newBuilder() = DrawableBuilder()
    }
}
