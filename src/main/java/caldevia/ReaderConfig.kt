package caldevia

import app.core.PrefsUtil
import com.vallenix.fileexplorer.App

/** The reader's own settings kept beside the reading config: the screen brightness its panel sets (0-255). */
object ReaderConfig {
    @JvmStatic
    var brightness: Int = PrefsUtil.getPreferences(App.instance).getInt("readerBrightness", 100)

    /** Writes the settings to the preferences. */
    @JvmStatic
    fun save() {
        PrefsUtil.getPreferences(App.instance).edit().putInt("readerBrightness", brightness).apply()
    }
}
