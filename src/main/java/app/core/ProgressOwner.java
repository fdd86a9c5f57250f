package app.core;

/** Holds the copy-progress dialog's views (a CopyProgressViews) that ProgressViewUpdater changes. */
public class ProgressOwner {
    public Object target;

    public ProgressOwner(Object target) {
        this.target = target;
    }
}
