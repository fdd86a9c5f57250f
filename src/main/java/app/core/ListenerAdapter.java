package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** A dialog list's item callback (dialog, index, text) that hands the index to an ItemSelectionListener. */
public final class ListenerAdapter implements Function3<Object, Object, Object, Unit> {
    public final int kind;
    public final ItemSelectionListener listener;

    public ListenerAdapter(ItemSelectionListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public Unit invoke(Object dialog, Object index, Object text) {
        listener.onItemSelected((Integer) index);
        return Unit.INSTANCE;
    }
}
