package caldevia

import android.content.Context
import app.core.ThemeColors
import com.vallenix.fileexplorer.App

/** The reader's colours of a context and its small conversions. */
val appContext: Context get() = App.instance

val Context.backgroundColor: Int get() = ThemeColors.backgroundColor(this)

val Context.bottomBackground: Int get() = ThemeColors.bottomBackground(this)

val Context.primaryTextColor: Int get() = ThemeColors.primaryTextColor(this)

val Context.secondaryTextColor: Int get() = ThemeColors.secondaryTextColor(this)

fun Int.dpToPx(): Int = app.core.CommonUtils.dpToPx(this.toFloat())
