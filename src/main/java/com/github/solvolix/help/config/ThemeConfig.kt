package com.github.solvolix.help.config

import android.content.Context
import app.core.PrefsUtil

/**
 * The reader's colour styles: the app themes, the book page styles and the PDF page styles. Applying one makes its
 * colours the reader's (ThemeColors reads them).
 */
object ThemeConfig {
    /** One style: its name, its page background, its bars' colour (second), its accent and its text colour. */
    class Config(
        val name: String,
        val backgroundColor: String,
        val secondColor: String,
        val accentColor: String,
        val primaryTextColor: String,
        val checkedBackgroundColor: String? = null
    )

    val configList: ArrayList<Config> by lazy { appThemes() }
    val bookConfigList: ArrayList<Config> by lazy { bookPageStyles() }
    val pdfConfigList: ArrayList<Config> by lazy { pdfPageStyles() }

    /** The app themes: light and dark. */
    @JvmStatic
    fun appThemes() = arrayListOf(
        Config("Light", "#FFFFFF", "#F2F2F2", "#1E88E5", "#212121"),
        Config("Dark", "#121212", "#1E1E1E", "#64B5F6", "#E0E0E0")
    )

    /** The book page styles: white, paper, green, night. */
    @JvmStatic
    fun bookPageStyles() = arrayListOf(
        Config("White", "#FFFFFF", "#F2F2F2", "#1E88E5", "#212121"),
        Config("Paper", "#F5ECD7", "#E8DCC0", "#8D6E63", "#3E2723"),
        Config("Green", "#CCE8CF", "#B5D9B9", "#2E7D32", "#1B3A1E"),
        Config("Night", "#1E1E1E", "#2A2A2A", "#64B5F6", "#B0B0B0")
    )

    /** The PDF page styles: normal, paper and night. */
    @JvmStatic
    fun pdfPageStyles() = arrayListOf(
        Config("Normal", "#FFFFFF", "#EEEEEE", "#1E88E5", "#212121", "#D6E6F5"),
        Config("Paper", "#F5ECD7", "#E8DCC0", "#8D6E63", "#3E2723", "#E0CFA8"),
        Config("Night", "#000000", "#262626", "#64B5F6", "#E0E0E0", "#33475B")
    )

    /** Makes config's colours the reader's colours, kept in the preferences. */
    fun applyConfig(context: Context, config: Config) {
        PrefsUtil.getPreferences(context).edit()
            .putString("readerBackground", config.backgroundColor)
            .putString("readerBottomBackground", config.secondColor)
            .putString("readerAccent", config.accentColor)
            .putString("readerTextColor", config.primaryTextColor)
            .apply()
    }

    /** The applied colour under key (readerBackground, readerBottomBackground, readerAccent, readerTextColor), or null. */
    @JvmStatic
    fun appliedColor(context: Context, key: String): String? = PrefsUtil.getPreferences(context).getString(key, null)
}
