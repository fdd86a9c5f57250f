package caldevia;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A button of the protected-folder dialog: 20 runs the grant (GrantAction), 21 hands the step back to the player. */
public class ActionDispatcher implements Function1<AlertDialogBuilder, Unit> {
    public final Object target;
    public final int kind;

    public ActionDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke(AlertDialogBuilder dialog) {
        dialog.dismiss();
        if (kind == 20) {
            ((GrantAction) target).run();
        } else {
            ((PlayerSource) target).proceed();
        }
        return Unit.INSTANCE;
    }
}
