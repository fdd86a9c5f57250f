package app.core;

import com.vallenix.fileexplorer.App;

/**
 * The drawer's switch for showing folders that hold a .nomedia file (key_show_nomedia).
 */
public final class NoMediaGroup extends LeftMenuGroup {
    public final LeftMenuAdapter adapter;

    public NoMediaGroup(LeftMenuAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean isChecked() {
        return PrefsUtil.getPreferences(App.instance).getBoolean("key_show_nomedia", false);
    }
}
