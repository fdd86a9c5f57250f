package app.core;

/** A name search over a file page: the page, the last query, and who hears when a search ends. */
public final class SearchController {
    public final ActivityResultSink fileView;
    public final TaskCallback searchCallback;
    public String query;

    public SearchController(ActivityResultSink fileView, TaskCallback searchCallback) {
        this.fileView = fileView;
        this.searchCallback = searchCallback;
    }
}
