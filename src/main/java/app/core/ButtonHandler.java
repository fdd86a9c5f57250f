package app.core;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A dialog button that only closes its dialog (kind 21: the Cancel of
 * MediaClockRenderer.showRetryDialog, a dialog that cannot be cancelled otherwise).
 */
public final class ButtonHandler implements Function1<MaterialDialog, Unit> {
    public final int kind;

    public ButtonHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(MaterialDialog dialog) {
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
