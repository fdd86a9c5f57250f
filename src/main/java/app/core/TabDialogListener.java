package app.core;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Buttons of the recent-files page's dialogs; kind 1 confirms clearing the list.
 */
public final class TabDialogListener implements Function1<MaterialDialog, Unit> {
    public final RecentFilesTab tab;
    public final int kind;

    public TabDialogListener(RecentFilesTab tab, int kind) {
        this.tab = tab;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(MaterialDialog dialog) {
        if (this.kind == 1) {
            this.tab.clearRecentFiles();
        }
        return Unit.INSTANCE;
    }
}
