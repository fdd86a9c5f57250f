package app.core;

/** The frozen part of a sheet: the number of frozen columns and rows. */
public class GridBounds {
    public int frozenColumns;
    public int frozenRows;
}
