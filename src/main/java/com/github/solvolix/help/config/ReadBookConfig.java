package com.github.solvolix.help.config;

import android.content.SharedPreferences;
import app.core.PrefsUtil;
import com.vallenix.fileexplorer.App;

/** The reader's text settings (size, boldness, page animation, style), kept in the app's preferences. */
public final class ReadBookConfig {
    public static final ReadBookConfig INSTANCE = new ReadBookConfig();
    /** The PDF page turn style and the selected PDF style. */
    public static int pdfTurnPageStyle;
    public static int pdfStyleSelect;

    private ReadBookConfig() {
    }

    private static SharedPreferences prefs() {
        return PrefsUtil.getPreferences(App.instance);
    }

    public int getTextSize() {
        return prefs().getInt("readTextSize", 20);
    }

    public void setTextSize(int size) {
        prefs().edit().putInt("readTextSize", size).apply();
    }

    /** 0 normal, 1 bold, 2 light. */
    public int getTextBold() {
        return prefs().getInt("readTextBold", 0);
    }

    public void setTextBold(int bold) {
        prefs().edit().putInt("readTextBold", bold).apply();
    }

    public int getPageAnim() {
        return prefs().getInt("readPageAnim", 0);
    }

    public void setPageAnim(int anim) {
        prefs().edit().putInt("readPageAnim", anim).apply();
    }

    /** The index of the selected reading style in ThemeConfig's book styles. */
    public int getStyleSelect() {
        return prefs().getInt("readStyleSelect", 0);
    }

    public int getPdfStyleSelect() {
        return pdfStyleSelect;
    }
}
