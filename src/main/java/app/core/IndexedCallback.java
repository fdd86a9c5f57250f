package app.core;

/** A numbered callback slot (AppUtils3's primary 1 and secondary 2). */
public final class IndexedCallback {
    public final int index;

    public IndexedCallback(int index) {
        this.index = index;
    }
}
