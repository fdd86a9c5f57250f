/*
 * Draws a line-number gutter for a text document on an Android Canvas. updateWidth recomputes
 * gutterWidth from the digit width of the current line index and the scale. It caches both, so
 * repeat calls with the same values do nothing, and draw reads the width it leaves. draw and
 * measureHeight walk the lines from lineState.lineIndex down to the clip bottom. They share
 * currentY as the running y position, along with the digits buffer and the reusable rects. Folded
 * lines advance the line counter but not y. draw paints the background, rules, selection fills and
 * centred numbers; measureHeight repeats the walk without painting.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public final class LineNumberGutter {

    /**
     * Pixel width of the gutter; it is 50 until updateWidth runs and is used by draw for fills,
     * centring and the right border.
     */
    public int gutterWidth = 50;

    /**
     * Scratch buffer for all number formatting; 10 chars fit any positive int.
     */
    public final char[] digits = new char[10];

    /**
     * Together with cachedScale, this holds the inputs of the last width computation; -1 forces
     * the first updateWidth call to compute.
     */
    public int cachedLineIndex = -1;

    public float cachedScale = -1.0f;

    public Rect fillRect;

    public Rect clipRect;

    public Paint.FontMetrics fontMetrics;

    /**
     * Running y of the line being drawn or measured; it is left at the final bottom afterwards.
     */
    public float currentY;

    public TextDocument document;

    public LineNumberGutter(TextDocument textDocument) {
        this.document = textDocument;
        this.fillRect = new Rect();
        this.clipRect = new Rect();
        this.fontMetrics = new Paint.FontMetrics();
    }

    // Writes the decimal digits of the number to the start of the buffer and returns their count
    public static int toDigits(int number, char[] buffer) {
        // Zero and negative numbers print as a single 0.
        if (number <= 0) {
            buffer[0] = '0';
            return 1;
        }
        int length = buffer.length;
        // Fills from the end of the buffer backwards, then moves the digits to the front. For
        // example, 123 lands in slots 7 to 9, count is 3, and the digits are copied to 0 to 2.
        while (number > 0) {
            length--;
            buffer[length] = (char) ((number % 10) + 48);
            number /= 10;
        }
        int count = buffer.length - length;
        System.arraycopy(buffer, length, buffer, 0, count);
        return count;
    }

    public final void updateWidth(float scale) {
        LineState lineState = this.document.lineState;
        int lineIndex = lineState.lineIndex;
        // Skips the work when neither the line index nor the scale has changed since the last
        // call.
        if (lineIndex == this.cachedLineIndex && Float.compare(scale, this.cachedScale) == 0) {
            return;
        }
        this.cachedLineIndex = lineIndex;
        this.cachedScale = scale;
        Paint paint = PaintProvider.shared.obtain();
        paint.setTextSize(16.0f);
        // Measures the digits at a fixed size of 16, adds 10 of padding, floors the result at 50,
        // then scales it. A 20px number at scale 2 gives max(30, 50) * 2 = 100.
        this.gutterWidth = Math.round(Math.max(Math.round(paint.measureText(this.digits, 0, toDigits(lineIndex, this.digits))) + 10, 50) * scale);
    }

    public final void draw(Canvas canvas, int width, float scale) {
        canvas.save();
        Paint paint = PaintProvider.shared.obtain();
        // The paint's colour and text size are saved here and restored at the end.
        int color = paint.getColor();
        float textSize = paint.getTextSize();
        paint.setTextSize(16.0f * scale);
        // Drawing starts 30 units below the top, scaled.
        this.currentY = 30.0f * scale;
        canvas.getClipBounds(this.clipRect);
        // Fills the whole gutter column down to the clip bottom as background.
        this.fillRect.set(0, 0, this.gutterWidth, this.clipRect.bottom);
        paint.setColor(-2894893);
        canvas.drawRect(this.fillRect, paint);
        paint.getFontMetrics(this.fontMetrics);
        TextDocument textDocument = this.document;
        TextContext textContext = textDocument.layout;
        LineState lineState = textDocument.lineState;
        int line = lineState.lineIndex;
        if (line <= 0) {
            line = 0;
        }
        char[] digits = this.digits;
        // The partly scrolled top line is drawn shifted by the scroll offset
        if (!lineState.firstLine) {
            paint.getFontMetrics(this.fontMetrics);
            TextDocument currentDocument = this.document;
            LineState currentState = currentDocument.lineState;
            // Only an offset-tall slice of the top line is visible, and its selection fill covers
            // just that slice.
            float lineHeight = currentState.topLineHeight * scale;
            float offset = (float) (currentState.scrollOffset * (double) scale);
            String[] placeholder = SelectionHelper.placeholder;
            if (SelectionHelper.isSelected(currentDocument.layout, currentState.lineIndex)) {
                paint.setColor(-3932316);
                float top = this.currentY;
                this.fillRect.set(0, (int) top, this.gutterWidth, (int) (top + offset));
                canvas.drawRect(this.fillRect, paint);
            }
            paint.setColor(-3681831);
            float lineTop = this.currentY;
            canvas.drawRect(0.0f, lineTop, width, lineTop + 1.0f, paint);
            paint.setColor(-9671571);
            float gutterTop = this.currentY;
            canvas.drawRect(0.0f, gutterTop, this.gutterWidth, gutterTop + 1.0f, paint);
            paint.setColor(-16777216);
            int count = toDigits(currentState.lineIndex + 1, digits);
            int textWidth = (int) paint.measureText(digits, 0, count);
            int x = (this.gutterWidth - textWidth) / 2;
            Paint.FontMetrics metrics = this.fontMetrics;
            int padding = (int) (lineHeight - Math.ceil(metrics.descent - metrics.ascent));
            // Raising the baseline by lineHeight - offset leaves only the lower part of the number
            // visible; the label is lineIndex + 1, so numbers are 1-based.
            canvas.drawText(digits, 0, count, x, this.currentY + padding - this.fontMetrics.ascent - (lineHeight - offset), paint);
            line++;
            // The next line starts right after the visible slice.
            this.currentY = (float) (lineState.scrollOffset * (double) scale + this.currentY);
        }
        int limit = 65536;
        if (!textContext.settings.largeLimit) {
            limit = 1048576;
        }
        // Stops at the clip bottom or at the line limit, whichever comes first.
        while (this.currentY <= this.clipRect.bottom && line < limit) {
            LineInfo lineInfo = textContext.getLine(line);
            // A folded line gets a 2px bar and takes up no height.
            if (lineInfo != null && lineInfo.isFolded()) {
                paint.setColor(-9671571);
                float foldY = this.currentY;
                canvas.drawRect(0.0f, foldY - 1.0f, this.gutterWidth, foldY + 1.0f, paint);
                line++;
            } else {
                // If there is no line info, the layout's thickness is used as the line height.
                float lineHeight = (lineInfo == null ? this.document.layout.thickness : lineInfo.height) * scale;
                String[] placeholder = SelectionHelper.placeholder;
                if (SelectionHelper.isSelected(this.document.layout, line)) {
                    paint.setColor(-3932316);
                    float top = this.currentY;
                    this.fillRect.set(0, (int) top, this.gutterWidth, (int) (top + lineHeight));
                    canvas.drawRect(this.fillRect, paint);
                }
                paint.setColor(-3681831);
                float lineTop = this.currentY;
                canvas.drawRect(0.0f, lineTop, width, lineTop + 1.0f, paint);
                paint.setColor(-9671571);
                float gutterTop = this.currentY;
                canvas.drawRect(0.0f, gutterTop, this.gutterWidth, gutterTop + 1.0f, paint);
                paint.setColor(-16777216);
                // Incrementing before formatting makes the label 1-based.
                line++;
                int count = toDigits(line, digits);
                int textWidth = (int) paint.measureText(digits, 0, count);
                int x = (this.gutterWidth - textWidth) / 2;
                Paint.FontMetrics metrics = this.fontMetrics;
                // padding pushes the text down to the bottom of the line: a height of 40 with text
                // height 28.3 gives ceil 29 and padding 11.
                int padding = (int) (lineHeight - Math.ceil(metrics.descent - metrics.ascent));
                canvas.drawText(digits, 0, count, x, this.currentY + padding - this.fontMetrics.ascent, paint);
                this.currentY += lineHeight;
            }
        }
        // Draws the closing rules under the last line.
        paint.setColor(-3681831);
        float bottomLine = this.currentY;
        canvas.drawRect(0.0f, bottomLine, width, bottomLine + 1.0f, paint);
        paint.setColor(-9671571);
        float gutterBottom = this.currentY;
        canvas.drawRect(0.0f, gutterBottom, this.gutterWidth, gutterBottom + 1.0f, paint);
        // When the lines end early, fills the space below them across the full clip width.
        if (this.currentY < this.clipRect.bottom) {
            paint.setColor(-2894893);
            Rect rect = this.fillRect;
            float y = this.currentY;
            rect.set(0, (int) (y + 1.0f), this.clipRect.right, this.clipRect.bottom);
            canvas.drawRect(this.fillRect, paint);
        }
        paint.setColor(-9671571);
        int right = this.gutterWidth;
        // Vertical border at the gutter's right edge, down to the last line.
        canvas.drawRect(right, 0.0f, right + 1, this.currentY, paint);
        paint.setColor(color);
        paint.setTextSize(textSize);
        canvas.restore();
    }

    /**
     * Repeats the line walk of draw without painting and returns the bottom y reached, capped at
     * the clip bottom. It also leaves currentY there and sets the text size of the paint from
     * PaintProvider.shared.
     */
    public final int measureHeight(Canvas canvas, float scale) {
        canvas.save();
        canvas.getClipBounds(this.clipRect);
        PaintProvider.shared.obtain().setTextSize(scale * 16.0f);
        float startY = this.currentY = scale * 30.0f;
        TextDocument textDocument = this.document;
        TextContext textContext = textDocument.layout;
        LineState lineState = textDocument.lineState;
        int line = lineState.lineIndex;
        if (line <= 0) {
            line = 0;
        }
        // Mirrors draw: the partly scrolled top line counts only as its scroll offset.
        if (!lineState.firstLine) {
            line++;
            this.currentY = (float) ((lineState.scrollOffset * scale) + startY);
        }
        int limit = 65536;
        if (!textContext.settings.largeLimit) {
            limit = 1048576;
        }
        while (this.currentY <= this.clipRect.bottom && line < limit) {
            LineInfo lineInfo = textContext.getLine(line);
            if (lineInfo == null || !lineInfo.isFolded()) {
                float lineHeight = (lineInfo != null ? lineInfo.height : this.document.layout.thickness) * scale;
                this.currentY += lineHeight;
                line++;
            } else {
                line++;
            }
        }
        canvas.restore();
        // For example, lines ending at y 900 in a 1200 clip return 900, while a walk that runs
        // past the clip returns 1200.
        return Math.min((int) this.currentY, this.clipRect.bottom);
    }
}
