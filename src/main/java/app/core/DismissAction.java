package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * What runs once a panel has been dismissed; kind 0 (the save panel, whose activity finishes on
 * its own) has nothing left to do.
 */
public final class DismissAction implements Function0 {
    public final int kind;

    public DismissAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
