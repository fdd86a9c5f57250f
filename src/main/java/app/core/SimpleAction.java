package app.core;

import android.app.Dialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A dialog button that only closes its dialog (kind 24: Cancel). */
public final class SimpleAction implements Function1 {
    public final int kind;

    public SimpleAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object dialog) {
        ((Dialog) dialog).dismiss();
        return Unit.INSTANCE;
    }
}
