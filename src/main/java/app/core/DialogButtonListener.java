package app.core;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A button of the password prompt the archive page opens (AlbumArtLoader kind 25): which 0 is OK,
 * handing the typed password to the page, 1 is Cancel. Either button closes the dialog.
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
        if (this.which == 0) {
            ((PlayerHost) this.loader.target).onPassword(this.dialog.editText.getText().toString());
        }
        return Unit.INSTANCE;
    }
}
