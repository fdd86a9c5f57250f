package com.github.solvolix.ui.book.read.page.entities;

/**
 * A place in the reader's text: the page (relative to the current one), the line and the column. isTouch says the
 * touch fell on the column's first half; isLast that it is the line's last column.
 */
public final class TextPos {
    public int relativePagePos;
    public int lineIndex;
    public int columnIndex;
    public boolean isTouch = true;
    public boolean isLast;

    /** Below 0 if this place comes before pos, 0 if it is pos, above 0 if after. */
    public int compare(TextPos pos) {
        if (relativePagePos != pos.relativePagePos) {
            return Integer.compare(relativePagePos, pos.relativePagePos);
        }
        if (lineIndex != pos.lineIndex) {
            return Integer.compare(lineIndex, pos.lineIndex);
        }
        return Integer.compare(columnIndex, pos.columnIndex);
    }

    /** Takes pos's place. */
    public void upData(TextPos pos) {
        relativePagePos = pos.relativePagePos;
        lineIndex = pos.lineIndex;
        columnIndex = pos.columnIndex;
        isTouch = pos.isTouch;
        isLast = pos.isLast;
    }

    public boolean isTouch() {
        return isTouch;
    }

    public boolean isLast() {
        return isLast;
    }
}
