package app.core;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A dialog button of a ManagerHub dialog; kind 25 is the delete dialog's cancel, which stops its size measuring. */
public final class ClickActions implements Function1<MaterialDialog, Unit> {
    public final ManagerHub hub;
    public final int kind;

    public ClickActions(ManagerHub hub, int kind) {
        this.hub = hub;
        this.kind = kind;
    }

    @Override
    public Unit invoke(MaterialDialog dialog) {
        switch (kind) {
            case 25:
            default:
                if (hub.third instanceof FolderSizeTask) {
                    ((FolderSizeTask) hub.third).cancel();
                }
                return Unit.INSTANCE;
        }
    }
}
