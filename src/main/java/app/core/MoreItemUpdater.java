package app.core;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Enables a player menu row while the view model says it has content (kind 0 media info, 1 play list); a disabled row is dimmed
public final class MoreItemUpdater implements Function1<Object, Unit> {
    public final View row;
    public final int kind;

    public MoreItemUpdater(View row, int kind) {
        this.row = row;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Object enabled) {
        boolean on = Boolean.TRUE.equals(enabled);
        row.setEnabled(on);
        row.setAlpha(on ? 1.0f : 0.5f);
        return Unit.INSTANCE;
    }
}
