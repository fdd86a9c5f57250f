package app.core;

import android.widget.CompoundButton;

import com.vallenix.fileexplorer.ui.widget.theme.ThemeAppCompatCheckBox;

/**
 * The sort popup's two check boxes: mode 0 shows or hides hidden files (stored and announced as
 * the settings switch does), mode 1 applies the choice to all folders. Both recolour the box.
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final SortPopupMenu menu;
    public final ThemeAppCompatCheckBox checkBox;

    public CheckChangeListener(int mode, SortPopupMenu menu, ThemeAppCompatCheckBox checkBox) {
        this.mode = mode;
        this.menu = menu;
        this.checkBox = checkBox;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (this.mode == 0) {
            new SettingsCheckedListener(1).onCheckedChanged(buttonView, isChecked);
        } else {
            this.menu.applyToAllFolders = isChecked;
        }
        this.menu.updateCheckBoxColor(this.checkBox, isChecked);
    }
}
