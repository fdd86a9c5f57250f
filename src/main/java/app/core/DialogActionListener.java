package app.core;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// A dialog button's action: runs the given action when the button is pressed (kind 2: the restore dialog's continue)
public final class DialogActionListener implements Function1<MaterialDialog, Unit> {

    public final int kind;

    public final Function0 action;

    public DialogActionListener(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public Unit invoke(MaterialDialog dialog) {
        action.invoke();
        return Unit.INSTANCE;
    }
}
