package app.core;

import java.util.List;

/** What AppInfoTask reads one app's figures for: the app (an installed-apps entry) and its folders. */
public final class TaskParams {
    public final SmbDirectoryItem target;
    public List<FolderItem> items;

    public TaskParams(SmbDirectoryItem target, List<FolderItem> items) {
        this.target = target;
        this.items = items;
    }
}
