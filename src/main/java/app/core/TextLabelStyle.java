/*
 * Text label drawing element that holds the text, its style values and a cached layout. dispose()
 * releases all of them.
 */
package app.core;

public final class TextLabelStyle extends DrawElement {
    public byte type;
    public String text;
    public boolean underline;
    public int textSize;
    public int textColor;
    public int backgroundColor;
    public float lineSpacing;
    public float outlineWidth;
    public TextLayout layout;
    
    public TextLabelStyle() {
        this.underline = false;
        // The defaults are text size 36, outline width 0.2, no underline, text color -16777216 and
        // background color -1.
        this.textSize = 36;
        this.textColor = -16777216;
        this.backgroundColor = -1;
        this.outlineWidth = 0.2F;
    }
    
    @Override
    public final short getType() {
        // Any nonzero type reports 0, and type 0 reports 2.
        return (short) ((this.type != 0) ? 0 : 2);
    }
    
    @Override
    public final void dispose() {
        this.text = null;
        final TextLayout layout = this.layout;
        if (layout != null) {
            // The layout's own fields are nulled before the reference is dropped. Anything else
            // still holding that TextLayout therefore loses its content, paint, bounds, lines,
            // glyphs and cache too.
            layout.content = null;
            layout.paint = null;
            layout.bounds = null;
            layout.lines = null;
            layout.glyphs = null;
            layout.cache = null;
            this.layout = null;
        }
    }
}
