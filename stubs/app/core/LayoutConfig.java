// Stand-in for the office document engine's word-layout model: layout settings; mode 1 numbers
// lists with the alternate counters.
package app.core;

public class LayoutConfig {
    public int mode;
}
