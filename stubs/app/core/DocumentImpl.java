// Stand-in for the office document engine's word-layout model: a document as its elements in
// text order, with its list, style and string tables.
package app.core;

import java.util.ArrayList;
import java.util.List;

public class DocumentImpl extends TextDocument {
    public final List<DisplayableText> elements = new ArrayList<>();
    public final ListTable listTable = new ListTable();
    public final StringTable stringTable = new StringTable();
    public Object styleSheet = new StyleSheet();

    /** The element whose text range holds offset, null when none does. */
    public DisplayableText getElement(long offset) {
        for (DisplayableText element : elements) {
            AbstractElement range = (AbstractElement) element;
            if (offset >= range.startOffset && offset < range.endOffset) {
                return element;
            }
        }
        return null;
    }

    public ListTable getListTable() {
        return listTable;
    }

    public StringTable getStringTable() {
        return stringTable;
    }
}
