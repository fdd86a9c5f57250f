package app.core;

/** A numbered factory slot (AppUtils3's default factory 16). */
public final class IndexedFactory {
    public final int index;

    public IndexedFactory(int index) {
        this.index = index;
    }
}
