package app.core;

/** A text label's laid-out text: its content, paint, bounds, lines, glyphs and cache (TextLabelStyle.dispose drops them). */
public class TextLayout {
    public Object content;
    public Object paint;
    public Object bounds;
    public Object lines;
    public Object glyphs;
    public Object cache;
}
