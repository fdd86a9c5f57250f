// Stand-in for the office document engine's word-layout model: the document's paragraph styles by
// style id.
package app.core;

import java.util.HashMap;

public class StyleSheet {
    public final HashMap<Integer, ParagraphStyle> styles = new HashMap<>();

    public ParagraphStyle getStyle(int id) {
        return styles.get(id);
    }
}
