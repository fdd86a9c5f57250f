package app.core;

/** A list whose shown content is refreshed when told its data changed (HistoryListener.refresh). */
public interface ListController {
    void notifyChanged();
}
