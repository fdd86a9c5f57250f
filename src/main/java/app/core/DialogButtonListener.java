package app.core;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A button of the input dialog a player page opens (AlbumArtLoader kind 25): which 0 is OK, 1 is
 * Cancel. The case hands the typed text nowhere, so either button closes the dialog.
 */
public final class DialogButtonListener implements Function1<MaterialDialog, Unit> {
    private final AlbumArtLoader loader;
    private final SessionTracker dialog;
    private final int which;

    public DialogButtonListener(AlbumArtLoader loader, SessionTracker dialog, int which) {
        this.loader = loader;
        this.dialog = dialog;
        this.which = which;
    }

    @Override
    public Unit invoke(MaterialDialog materialDialog) {
        materialDialog.dismiss();
        return Unit.INSTANCE;
    }
}
