// Stand-in for the office document engine's word-layout model: the page being filled.
package app.core;

public class PageSettings {
    public int width;
    public int height;
}
