// Stand-in for the office document engine's word-layout model: a numbered or bulleted list, its
// levels and the level last numbered in each counting mode (styleId -1: no linked style).
package app.core;

public class ListDefinition {
    public int styleId = -1;
    public ListLevel[] levels = new ListLevel[0];
    public int currentLevel;
    public int alternateLevel;
}
