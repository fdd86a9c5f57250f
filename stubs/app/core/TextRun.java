// Stand-in for the office document engine's word-layout model: a run of text of one element on a
// line, measured with a plain paint.
package app.core;

import android.graphics.Paint;

public class TextRun extends LayoutNode {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Takes as much of the element's text from startOffset as fits in width: 0 when the rest of
     * the element fits, 1 when the text was cut, 2 at a line break.
     */
    public int layoutRun(LayoutConfig config, PageSettings page, int width, int flags) {
        AbstractElement range = (AbstractElement) element;
        String text = element.getText();
        int from = (int) (startOffset - range.startOffset);
        int to = Math.min(text.length(), (int) (range.endOffset - range.startOffset));
        int newline = text.indexOf('\n', from);
        int end = newline >= 0 && newline < to ? newline : to;
        int fit = from + paint.breakText(text, from, end, true, Math.max(0, width), null);
        endOffset = range.startOffset + (fit == end && newline == end ? end + 1 : fit);
        this.width = (int) Math.ceil(paint.measureText(text, from, fit));
        height = (int) Math.ceil(paint.descent() - paint.ascent());
        if (fit < end) {
            return 1;
        }
        return newline == end && end < to ? 2 : 0;
    }

    /** The width of the run's text. */
    public float measureWidth() {
        AbstractElement range = (AbstractElement) element;
        String text = element.getText();
        int from = (int) (startOffset - range.startOffset);
        int to = Math.min(text.length(), (int) (endOffset - range.startOffset));
        return to > from ? paint.measureText(text, from, to) : 0f;
    }
}
