package app.core;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Receives the destination path typed in the selection menu's path dialog: kind 3 pastes the
 * selected items there (TaskRunnable2 case 8), kind 4 runs the network-share operation on them
 * (case 9).
 */
public final class OperationCallback implements Function1 {
    public final int kind;
    public final SelectionMenuListener listener;
    public final List items;

    public OperationCallback(int kind, SelectionMenuListener listener, List items) {
        this.kind = kind;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public Object invoke(Object path) {
        new TaskRunnable2(this.kind == 3 ? 8 : 9, this, path).run();
        return Unit.INSTANCE;
    }
}
