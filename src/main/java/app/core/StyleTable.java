package app.core;

import java.util.ArrayList;

/** The cell styles of a sheet, by index. */
public class StyleTable {
    public final ArrayList<CellStyle> styles = new ArrayList<>();

    /** The style at index, or null for a negative or unknown index. */
    public CellStyle getStyle(int index) {
        return index >= 0 && index < styles.size() ? styles.get(index) : null;
    }
}
