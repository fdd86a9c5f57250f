package app.core;

import com.vallenix.fileexplorer.feature.activity.AceSettingActivity;

/** How a walk over the user's files treats them: hidden entries count only when the setting shows them. */
public final class FileSettings {
    public final boolean includeHidden;

    public FileSettings(boolean includeHidden) {
        this.includeHidden = includeHidden;
    }

    /** The settings the user chose (show hidden files). */
    public static FileSettings getDefault() {
        return new FileSettings(AceSettingActivity.isHiddenFilesShown());
    }
}
