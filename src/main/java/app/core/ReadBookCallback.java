package app.core;

import com.github.solvolix.ui.book.read.ReadBookActivity;

/** A reader's callback of one mode (ReadBookSupplier kinds 2 and 3 make modes 1 and 0). */
public final class ReadBookCallback {
    public final ReadBookActivity activity;
    public final int mode;

    public ReadBookCallback(ReadBookActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }
}
