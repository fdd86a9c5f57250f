package app.core;

/** A panel that opens and closes (TaskRunnable kind 21 opens it). */
public interface ExpandablePanel {
    void setExpanded(boolean expanded);
}
