package app.core;

import android.content.DialogInterface;

/**
 * A closed recent-files dialog is dropped from its page: kind 2 the file type filter, 3 the APK
 * sources.
 */
public final class TabDismissListener implements DialogInterface.OnDismissListener {
    public final RecentFilesTab tab;
    public final int kind;

    public TabDismissListener(RecentFilesTab tab, int kind) {
        this.tab = tab;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (this.kind == 2) {
            this.tab.fileTypeDialog = null;
        } else if (this.kind == 3) {
            this.tab.apkSourceDialog = null;
        }
    }
}
