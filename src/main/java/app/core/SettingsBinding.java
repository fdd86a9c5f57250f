package app.core;

import android.view.View;

import com.vallenix.fileexplorer.ui.view.SwitchAnimView;

/**
 * View binding of a settings row with an animated switch.
 */
public final class SettingsBinding {
    public final View root;
    public final SwitchAnimView switchView;

    public SettingsBinding(View root, SwitchAnimView switchView) {
        this.root = root;
        this.switchView = switchView;
    }
}
