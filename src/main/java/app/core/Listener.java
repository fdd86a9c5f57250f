package app.core;

/**
 * Sizes summed over a block of spreadsheet cells: the widths of its visible columns and the
 * heights of its visible rows, and the parts of each that lie in the frozen panes.
 */
public final class Listener {
    public float columnSum;
    public float rowSum;
    public float frozenColumnSum;
    public float frozenRowSum;
}
