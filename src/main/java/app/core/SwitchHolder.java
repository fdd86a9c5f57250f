package app.core;

import com.vallenix.fileexplorer.ui.view.SwitchAnimView;

/**
 * Holds a settings row's animated switch.
 */
public final class SwitchHolder {
    public final SwitchAnimView switchView;

    public SwitchHolder(SwitchAnimView switchView) {
        this.switchView = switchView;
    }
}
