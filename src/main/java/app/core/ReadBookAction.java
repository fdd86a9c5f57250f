package app.core;

import com.github.solvolix.ui.book.read.ReadBookActivity;

/** An action of one kind on the reader (ReadBookSupplier hands kind 8 to a DebouncedAction). */
public final class ReadBookAction {
    public final ReadBookActivity activity;
    public final int kind;

    public ReadBookAction(ReadBookActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }
}
