package app.core;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.github.solvolix.ui.widget.FontSizeWidget;

/**
 * The views of the reader's style panel (ReadPageController): font, bold and page-animation choices, the text-size
 * slider, the section labels, the theme swatches and borders, and the panel's layouts.
 */
public final class ReadStyleBinding {
    public View rootLayout;
    public View contentLayout;
    public FontSizeWidget fontSizeWidget;
    public RadioGroup fontGroup;
    public RadioGroup textBoldGroup;
    public RadioGroup animGroup;
    public TextView fontLabel;
    public TextView boldLabel;
    public TextView sizeLabel;
    public TextView styleLabel;
    public ReadThemeView bgTheme0;
    public ReadThemeView bgTheme1;
    public ReadThemeView bgTheme2;
    public ReadThemeView bgTheme3;
    public ReadThemeView bgTheme4;
    public ReadThemeView bgTheme5;
    public ReadThemeView bgTheme6;
    public ReadThemeView bgThemeCustom;
    public ReadThemeView border0;
    public ReadThemeView border2;
}
