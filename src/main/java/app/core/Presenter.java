package app.core;

/**
 * A list screen's presenter: loads its rows for the current query into its adapter, and can be
 * confirmed or cancelled by its dialog.
 */
public abstract class Presenter {
    /** The text the rows are filtered by; reload() applies it. */
    public String query;
    public Refreshable adapter;

    public abstract void reload();

    public abstract void onConfirmed();

    public abstract void cancel();
}
