package app.core;

/** A list presenter's owner: the list reloads, or its search text changed. */
public interface PresenterListener {
    void reload();

    void onQueryChanged(String query);
}
