package com.github.solvolix.help.config

import android.content.SharedPreferences
import app.core.PrefsUtil
import com.vallenix.fileexplorer.App

/** The reader's text settings (size, boldness, page animation, style), kept in the app's preferences. */
object ReadBookConfig {
    private fun prefs(): SharedPreferences = PrefsUtil.getPreferences(App.instance)

    /** Writes the settings to storage now, then runs onSaved (showToast: the caller tells the user). */
    fun save(showToast: Boolean, onSaved: Runnable?) {
        prefs().edit().commit()
        onSaved?.run()
    }

    var textSize: Int
        get() = prefs().getInt("readTextSize", 20)
        set(size) = prefs().edit().putInt("readTextSize", size).apply()

    /** 0 normal, 1 bold, 2 light. */
    var textBold: Int
        get() = prefs().getInt("readTextBold", 0)
        set(bold) = prefs().edit().putInt("readTextBold", bold).apply()

    var pageAnim: Int
        get() = prefs().getInt("readPageAnim", 0)
        set(anim) = prefs().edit().putInt("readPageAnim", anim).apply()

    /** The index of the selected reading style in ThemeConfig's book styles. */
    var styleSelect: Int
        get() = prefs().getInt("readStyleSelect", 0)
        set(index) = prefs().edit().putInt("readStyleSelect", index).apply()

    /** The PDF page turn style (PDFView.ViewStyle's index: vertical, horizontal, double column). */
    var pdfTurnPageStyle: Int
        get() = prefs().getInt("pdfTurnPageStyle", 0)
        set(style) = prefs().edit().putInt("pdfTurnPageStyle", style).apply()

    /** The index of the selected PDF style in ThemeConfig's PDF styles. */
    var pdfStyleSelect: Int
        get() = prefs().getInt("pdfStyleSelect", 0)
        set(index) = prefs().edit().putInt("pdfStyleSelect", index).apply()
}
