package caldevia;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A button of the folder-access choice: 0 cancel, 1/4 folder picker, 2/3 ADB helper. */
public class AccessChoiceListener implements Function1<AlertDialogBuilder, Unit> {
    public final ChoiceHolder holder;
    public final int index;

    public AccessChoiceListener(ChoiceHolder holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public Unit invoke(AlertDialogBuilder dialog) {
        holder.choose(index);
        return Unit.INSTANCE;
    }
}
