package app.core;

import android.graphics.RectF;

/** Where cells of the sheet editor lie on its view, past the headers and the scroll offset. */
public final class CellGeometry {
    public static final CellGeometry instance = new CellGeometry();

    /** The rectangle of one column across rows startRow..endRow. */
    public RectF getColumnRect(EditView view, int column, int startRow, int endRow) {
        return rect(view, column, column, startRow, endRow);
    }

    /** The rectangle around a whole range. */
    public RectF getRangeRect(EditView view, CellRange range) {
        return rect(view, range.startColumn, range.endColumn, range.startRow, range.endRow);
    }

    private RectF rect(EditView view, int firstColumn, int lastColumn, int firstRow, int lastRow) {
        EditView.Sheet sheet = view.state.sheet;
        float left = view.rowHeader.size + firstColumn * sheet.columnWidth - view.getScrollX();
        float top = view.columnHeader.size + firstRow * sheet.rowHeight - view.getScrollY();
        return new RectF(left, top, left + (lastColumn - firstColumn + 1) * sheet.columnWidth,
                top + (lastRow - firstRow + 1) * sheet.rowHeight);
    }
}
