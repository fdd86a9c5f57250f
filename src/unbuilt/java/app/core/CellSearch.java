/*
 * Searches each cell of a sheet for text that contains a query and keeps all matches in results,
 * in row order and then column order. search formats each cell with CellFormatter and the sheet's
 * workbook. It then sets selectedIndex to the first match at or after the sheet's current cell, or
 * to the first match overall when none lies after it. The volatile cancelled flag can be set from
 * another thread; search checks it before each row and each cell and returns null once it is set.
 */
package app.core;

import java.util.ArrayList;

public final class CellSearch {
    public final ArrayList results = new ArrayList();
    public int selectedIndex = -1;
    public volatile boolean cancelled = false;

    public final Cell search(Sheet sheet, String query) {
        // A null or empty query, a null sheet or an earlier cancel returns null before the
        // previous results are cleared.
        if (this.cancelled || query == null || query.length() == 0 || sheet == null) {
            return null;
        }
        // Clearing happens first, so a search cancelled midway leaves partial results with
        // selectedIndex at -1.
        this.results.clear();
        this.selectedIndex = -1;
        for (int rowIndex = sheet.firstRow; rowIndex <= sheet.lastRow; rowIndex++) {
            if (this.cancelled) {
                return null;
            }
            Row row = sheet.getRow(rowIndex);
            if (row != null) {
                for (int column = row.firstColumn; column <= row.lastColumn; column++) {
                    if (this.cancelled) {
                        return null;
                    }
                    Cell cell = row.getCell(column, true);
                    if (cell != null) {
                        CellFormatter formatter = CellFormatter.INSTANCE;
                        Workbook workbook = sheet.workbook;
                        formatter.getClass();
                        String text = CellFormatter.formatCell(workbook, cell);
                        // The match is a case-sensitive substring test on the formatted text.
                        if (text != null && text.contains(query)) {
                            this.results.add(cell);
                        }
                    }
                }
            }
        }
        if (this.results.isEmpty()) {
            return null;
        }
        int currentRow = sheet.currentRow;
        int currentColumn = sheet.currentColumn;
        int index = 0;
        // Starting at 0 makes the first match the fallback. For example, with the current cell in
        // row 9 and matches only in rows 2 and 5, index 0 (row 2) is selected.
        this.selectedIndex = 0;
        // Select the first match at or after the current position.
        while (true) {
            if (index >= this.results.size()) {
                break;
            }
            Cell candidate = (Cell) this.results.get(index);
            int candidateRow = candidate.row;
            // For example, with the current cell at row 4, column 3, a match at (4,3) or (5,0)
            // qualifies but (4,2) does not.
            if (candidateRow > currentRow || (candidateRow == currentRow && candidate.column >= currentColumn)) {
                this.selectedIndex = index;
                break;
            }
            index++;
        }
        return (Cell) this.results.get(this.selectedIndex);
    }
}
