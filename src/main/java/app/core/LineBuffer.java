package app.core;

import android.graphics.Color;

import java.io.IOException;
import java.io.Writer;

/**
 * A sheet's line buffer: the indexed color palette its border lines are drawn in, and the text
 * lines written to it, held until flush() hands them to the writer.
 */
public class LineBuffer {
    public final int[] palette;
    public final Writer out;
    public final StringBuilder pending = new StringBuilder();

    public LineBuffer(int[] palette, Writer out) {
        this.palette = palette;
        this.out = out;
    }

    /** The palette color at index; outside the palette, black for lines and white for a background. */
    public int getColor(int index, boolean background) {
        if (index >= 0 && index < palette.length) {
            return palette[index];
        }
        return background ? Color.WHITE : Color.BLACK;
    }

    public void append(String line) {
        pending.append(line).append('\n');
    }

    public void flush() {
        try {
            out.write(pending.toString());
            out.flush();
            pending.setLength(0);
        } catch (IOException e) {
            Logger2.log(e.toString());
            throw new RuntimeException(e);
        }
    }
}
