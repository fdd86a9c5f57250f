// Stand-in for the office document engine's word-layout model: the character look of a label:
// weight, slant, size in points, size scale in percent and colour.
package app.core;

public class CharStyle {
    public boolean bold;
    public boolean italic;
    public float fontSize = 12.0f;
    public int scale = 100;
    public int color = 0xFF000000;
}
