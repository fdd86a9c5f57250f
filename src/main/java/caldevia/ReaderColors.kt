package caldevia

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.core.ThemeColors
import com.vallenix.fileexplorer.App

/** The reader's colours of a context and its small conversions. */
val appContext: Context get() = App.instance

val Context.backgroundColor: Int get() = ThemeColors.backgroundColor(this)

val Context.bottomBackground: Int get() = ThemeColors.bottomBackground(this)

val Context.primaryTextColor: Int get() = ThemeColors.primaryTextColor(this)

val Context.secondaryTextColor: Int get() = ThemeColors.secondaryTextColor(this)

fun Int.dpToPx(): Int = app.core.CommonUtils.dpToPx(this.toFloat())

fun Fragment.getCompatColor(@ColorRes id: Int): Int = ContextCompat.getColor(requireContext(), id)

/** A fragment's view binding, made by bind from the fragment on first use (after its view exists). */
fun <T> Fragment.viewBinding(bind: (Fragment) -> T): Lazy<T> = lazy { bind(this) }
