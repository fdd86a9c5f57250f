/*
 * Drives a reading screen's style panel and window. The constructor builds a theme radio adapter
 * over ThemeConfig's book config list. applyWindowInsets pads the content around display cutouts.
 * setScreenBrightness sets the window brightness from a value on a 0–255 scale, or from the system
 * setting. refreshReadUi syncs the panel's radio groups, font-size widget and colors with
 * ReadBookModel and ReadBookConfig, and rebinds the adapter's rows when currentStyle differs from
 * the configured style.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.RadioGroup;

import com.github.solvolix.help.config.ReadBookConfig;
import com.github.solvolix.help.config.ThemeConfig;
import com.github.solvolix.model.ReadBookModel;
import com.github.solvolix.ui.widget.FontSizeWidget;

public final class ReadPageController {
    public final ReadStyleBinding binding;
    public final InsetsHolder callback;
    public final Activity activity;
    /**
     * Starts at -1, so refreshReadUi rebinds the style rows on its first call unless the config's
     * selected style is also -1.
     */
    public int currentStyle;
    public androidx.recyclerview.widget.RecyclerView.Adapter styleAdapter;
    public android.os.CountDownTimer pageMenu;

    /**
     * The insets holder must not be null; getClass() fails fast with a NullPointerException before
     * any field is set.
     */
    public ReadPageController(ReadStyleBinding binding, InsetsHolder insetsHolder, Activity activity) {
        insetsHolder.getClass();
        this.binding = binding;
        this.callback = insetsHolder;
        this.activity = activity;
        this.currentStyle = -1;
        ThemeRadioAdapter adapter = new ThemeRadioAdapter(this);
        adapter.setItems(ThemeConfig.INSTANCE.getBookConfigList());
        this.styleAdapter = adapter;
    }

    /**
     * On Android P and later, when the display has a cutout, contentLayout gets left and right
     * padding equal to the cutout's safe insets, and top and bottom padding of zero. The system
     * window insets are then consumed in the returned copy. Example: a cutout with safe insets 0
     * on the left and 80 on the right pads the content 0 px on the left and 80 px on the right.
     */
    public static WindowInsets applyWindowInsets(ReadPageController clock24Preference, View view, WindowInsets windowInsets) {
        view.getClass();
        windowInsets.getClass();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DisplayCutout displayCutout = windowInsets.getDisplayCutout();
            if (displayCutout != null) {
                clock24Preference.binding.contentLayout.setPadding(displayCutout.getSafeInsetLeft(), 0, displayCutout.getSafeInsetRight(), 0);
            }
        }
        return windowInsets.consumeSystemWindowInsets();
    }

    /**
     * The brightnessAuto preference counts as on when it has never been written.
     */
    public static boolean isBrightnessAuto() {
        return androidx.preference.PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext()).getBoolean("brightnessAuto", true);
    }

    /**
     * With auto brightness on, or with -1 passed, the window brightness becomes -1, which tells
     * Android to use the user's system brightness. Otherwise the value is raised to at least 1 and
     * divided by 255. For example, 0 becomes 1/255 ≈ 0.004, 128 becomes ≈ 0.502, and 255 becomes
     * 1.0.
     */
    public final void setScreenBrightness(float f) {
        if (isBrightnessAuto() || f == -1.0f) {
            f = -1.0f;
        } else {
            if (f < 1.0f) {
                f = 1.0f;
            }
            f /= 255.0f;
        }
        Activity activity = this.activity;
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.screenBrightness = f;
        activity.getWindow().setAttributes(attributes);
    }

    /**
     * Each radio group is checked only when the stored index lies inside its child count; an
     * out-of-range index leaves the current selection unchanged.
     */
    public final void refreshReadUi() {
        ReadStyleBinding binding = this.binding;
        FontSizeWidget fontSizeWidget = binding.fontSizeWidget;
        RadioGroup fontGroup = binding.fontGroup;
        ReadBookModel model = ReadBookModel.INSTANCE;
        int fontIndex = ReadBookModel.getFontIndex();
        if (fontIndex >= 0 && fontIndex < fontGroup.getChildCount()) {
            fontGroup.check(fontGroup.getChildAt(fontIndex).getId());
        }
        ReadBookConfig readBookConfig = ReadBookConfig.INSTANCE;
        int textBold = readBookConfig.getTextBold();
        RadioGroup textBoldGroup = binding.textBoldGroup;
        if (textBold >= 0 && textBold < textBoldGroup.getChildCount()) {
            textBoldGroup.check(textBoldGroup.getChildAt(textBold).getId());
        }
        // The font-size widget's progress is offset by 5 from the text size, so a text size of 20
        // shows as progress 15.
        fontSizeWidget.setProgress(readBookConfig.getTextSize() - 5);
        Activity activity = this.activity;
        int backgroundColor = TextReader.getBackgroundColor(activity);
        int textColor = TextReader.getPrimaryTextColor(activity);
        binding.fontLabel.setTextColor(textColor);
        binding.boldLabel.setTextColor(textColor);
        binding.sizeLabel.setTextColor(textColor);
        binding.styleLabel.setTextColor(textColor);
        // The root and content layouts take different colors: the root uses the bottom-bar
        // background and the content uses the reader background.
        binding.rootLayout.setBackgroundColor(TextReader.getBottomBackgroundColor(activity));
        binding.bgTheme0.applyTheme();
        binding.bgTheme1.applyTheme();
        binding.bgTheme2.applyTheme();
        binding.bgTheme3.applyTheme();
        binding.bgTheme4.applyTheme();
        binding.bgTheme5.applyTheme();
        binding.bgTheme6.applyTheme();
        binding.bgThemeCustom.applyTheme();
        binding.contentLayout.setBackgroundColor(backgroundColor);
        binding.border0.applyTheme();
        fontSizeWidget.applyTheme();
        binding.border2.applyTheme();
        // The style list is rebound only when the configured style differs from currentStyle. All
        // rows in ThemeConfig's list are notified, so each row redraws its selected state.
        if (this.currentStyle != readBookConfig.getStyleSelect()) {
            androidx.recyclerview.widget.RecyclerView.Adapter adapter = this.styleAdapter;
            if (adapter == null) {
                // This helper throws, so the following throw null is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("styleAdapter");
                throw null;
            }
            int size = ThemeConfig.INSTANCE.getBookConfigList().size();
            adapter.notifyItemRangeChanged(0, size, null);
        }
    }
}
