package app.core;

/** A list item that shows a scan's progress value (ListNotifyTask pushes the values). */
public interface ProgressItem {
    void update(Integer progress);
}
