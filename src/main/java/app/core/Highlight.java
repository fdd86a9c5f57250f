package app.core;

/**
 * A highlighted cell range of the sheet editor: the border styles drawn on its start and end
 * columns (a negative index is no style) and the style of the cursor outline around it.
 */
public class Highlight {
    public CellRange range;
    public boolean hasStart;
    public boolean hasEnd;
    public int startStyle = -1;
    public int startOtherStyle = -1;
    public int endStyle = -1;
    public int endOtherStyle = -1;
    public int cursorStyle = -1;

    public Highlight() {
    }

    public Highlight(CellRange range) {
        this.range = range;
    }
}
