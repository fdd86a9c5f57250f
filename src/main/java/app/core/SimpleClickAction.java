package app.core;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A dialog button action without a target; kind 14 closes the dialog (the slide show dialog's cancel). */
public final class SimpleClickAction implements Function1<MaterialDialog, Unit> {
    public final int kind;

    public SimpleClickAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(MaterialDialog dialog) {
        switch (kind) {
            case 14:
            default:
                dialog.dismiss();
                return Unit.INSTANCE;
        }
    }
}
