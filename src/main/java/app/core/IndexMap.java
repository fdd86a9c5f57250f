package app.core;

import android.util.SparseBooleanArray;

/** Page indices and whether each is present (selected); keyAt gives the i-th index. */
public class IndexMap {
    public final SparseBooleanArray selected = new SparseBooleanArray();

    public int keyAt(int i) {
        return selected.keyAt(i);
    }
}
