package app.core;

/** Empties a list it is handed. */
public interface ListClearer {
    void clear2(Object list);
}
