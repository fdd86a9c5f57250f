// Stand-in for the office document engine's word-layout model: the document's list definitions by
// list id.
package app.core;

import java.util.HashMap;

public class ListTable {
    public final HashMap<Integer, ListDefinition> lists = new HashMap<>();
}
