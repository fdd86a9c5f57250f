/*
 * Builds a Paint for a run of editor text from the style that the editor's attribute index selects
 * in the line buffer. createPaint starts from a Paint obtained from PaintProvider. It then applies
 * simulated bold and italic, strike-through, underline, a sans-serif typeface, a density-scaled
 * size and a resolved color. The singleton INSTANCE also carries a line BreakIterator.
 */
package app.core;

import android.graphics.Paint;
import android.graphics.Typeface;

import java.text.BreakIterator;

public final class TextPaintFactory {
    public static final Typeface SANS_SERIF_TYPEFACE;
    public static final TextPaintFactory INSTANCE;
    public BreakIterator lineBreaker;

    static {
        SANS_SERIF_TYPEFACE = Typeface.create(Typeface.SANS_SERIF, 0);
    }

    static {
        TextPaintFactory textPaintFactory = new TextPaintFactory();
        textPaintFactory.lineBreaker = BreakIterator.getLineInstance();
        INSTANCE = textPaintFactory;
    }

    public static Paint createPaint(EditorState editorState, LineBuffer lineBuffer, ColorFactory colorSet) {
        Paint cached = PaintProvider.INSTANCE.obtain();
        TextStyle textStyle = lineBuffer.getStyle(editorState.getAttributes().styleIndex);
        boolean hasB = textStyle.bold;
        boolean hasI = textStyle.italic;
        // Italic is simulated by skewing the text
        if (hasB && hasI) {
            // A negative skew slants the glyphs to the right. Bold is added as fake bold as well.
            cached.setTextSkewX(-0.2f);
            cached.setFakeBoldText(true);
        } else if (hasB) {
            cached.setFakeBoldText(true);
        } else if (hasI) {
            cached.setTextSkewX(-0.2f);
        }

        if (textStyle.strikeThrough) {
            cached.setStrikeThruText(true);
        }

        // Any non-zero underline value turns on the same single underline.
        if (textStyle.underline != 0) {
            cached.setUnderlineText(true);
        }

        cached.setTypeface(SANS_SERIF_TYPEFACE);
        // The half is added but nothing truncates it. Example: size 14 at scale 2.0 gives 28.5.
        cached.setTextSize((float) (textStyle.size * Density.scale + 0.5));

        int colorKey = textStyle.colorIndex;
        int color = lineBuffer.resolveColor(colorKey, false);

        // A color without RGB bits falls back to the given color set
        if ((16777215 & color) == 0 && colorSet != null) {
            color = colorSet.defaultColor;
        }

        cached.setColor(color);

        return cached;
    }
}
