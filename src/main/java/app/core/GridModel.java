package app.core;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

/** A sheet's columns and rows: hidden columns, column widths and rows (a missing row is a default one). */
public class GridModel {
    /** One row of a sheet: its height and whether it is hidden. */
    public static class Row {
        public int height = 18;
        public boolean hidden;

        public boolean isHidden() {
            return hidden;
        }
    }

    public int defaultColumnWidth = 64;
    public final SparseBooleanArray hiddenColumns = new SparseBooleanArray();
    public final SparseIntArray columnWidths = new SparseIntArray();
    public final SparseArray<Row> rows = new SparseArray<>();

    public boolean isColumnHidden(int column) {
        return hiddenColumns.get(column);
    }

    public int getColumnWidth(int column) {
        return columnWidths.get(column, defaultColumnWidth);
    }

    public Row getRow(int row) {
        Row r = rows.get(row);
        if (r == null) {
            r = new Row();
            rows.put(row, r);
        }
        return r;
    }
}
