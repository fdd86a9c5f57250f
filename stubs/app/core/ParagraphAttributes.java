// Stand-in for the office document engine's word-layout model: a paragraph's indents, spacing
// and list or bullet settings (negative list ids and indexes mean none).
package app.core;

public class ParagraphAttributes {
    public int leftIndent;
    public int rightIndent;
    public int firstLineIndent;
    public int spaceBefore;
    public int spaceAfter;
    public int textStart;
    public int bulletIndent;
    public int listId = -1;
    public byte listLevel = -1;
    public int bulletTextIndex = -1;
}
