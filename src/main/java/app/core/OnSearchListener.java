package app.core;

/**
 * What a title bar's search hands on: a search for the query typed, or its end.
 */
public interface OnSearchListener {
    void search(String query);

    void cancelSearch();
}
