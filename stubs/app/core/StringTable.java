// Stand-in for the office document engine's word-layout model: the document's shared strings
// (bullet texts), by index.
package app.core;

import java.util.ArrayList;
import java.util.List;

public class StringTable {
    public final List<String> items = new ArrayList<>();
}
