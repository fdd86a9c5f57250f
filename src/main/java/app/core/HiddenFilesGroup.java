package app.core;

import com.vallenix.fileexplorer.feature.activity.AceSettingActivity;

/**
 * The drawer's switch for showing hidden files (key_hidden_files).
 */
public final class HiddenFilesGroup extends LeftMenuGroup {
    @Override
    public final boolean isChecked() {
        return AceSettingActivity.isHiddenFilesShown();
    }
}
