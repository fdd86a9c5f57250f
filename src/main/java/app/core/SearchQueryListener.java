package app.core;

/** Starts a search for the query; true when it was taken. */
public interface SearchQueryListener {
    boolean startSearch(String query);
}
