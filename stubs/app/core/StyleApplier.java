// Stand-in for the office document engine's word-layout model: gives a bullet the character look
// of the paragraph text it stands before (the run's attributes over the paragraph's).
package app.core;

public final class StyleApplier {
    public static final short BOLD = 1;
    public static final short ITALIC = 2;
    public static final short FONT_SIZE = 3;
    public static final short COLOR = 4;

    public static void applyCharStyle(CharStyle style, AttributeMap paragraph, AttributeMap run) {
        int bold = valueOf(BOLD, paragraph, run);
        if (bold != Integer.MIN_VALUE) {
            style.bold = bold != 0;
        }
        int italic = valueOf(ITALIC, paragraph, run);
        if (italic != Integer.MIN_VALUE) {
            style.italic = italic != 0;
        }
        int size = valueOf(FONT_SIZE, paragraph, run);
        if (size != Integer.MIN_VALUE) {
            style.fontSize = size;
        }
        int color = valueOf(COLOR, paragraph, run);
        if (color != Integer.MIN_VALUE) {
            style.color = color;
        }
    }

    private static int valueOf(short key, AttributeMap paragraph, AttributeMap run) {
        int value = run == null ? Integer.MIN_VALUE : run.getAttribute(key, true);
        return value != Integer.MIN_VALUE || paragraph == null ? value : paragraph.getAttribute(key, true);
    }
}
