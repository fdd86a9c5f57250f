package app.core;

/**
 * A block of spreadsheet cells: its first and last row and column, both inclusive.
 */
public final class CellRange {
    public int startRow;
    public int endRow;
    public int startColumn;
    public int endColumn;

    public CellRange(int startRow, int endRow, int startColumn, int endColumn) {
        this.startRow = startRow;
        this.endRow = endRow;
        this.startColumn = startColumn;
        this.endColumn = endColumn;
    }
}
