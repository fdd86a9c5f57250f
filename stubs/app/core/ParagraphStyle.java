// Stand-in for the office document engine's word-layout model: a named paragraph style's
// attributes.
package app.core;

public class ParagraphStyle {
    public final AttributeMap attributes = new AttributeMap();
}
