// Stand-in for the office document engine's word-layout model: one level of a list with its item
// counters (one per counting mode).
package app.core;

public class ListLevel {
    public int counter;
    public int alternateCounter;
}
