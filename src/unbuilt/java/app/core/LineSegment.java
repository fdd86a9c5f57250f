/*
 * Refers to the [start, end) slice of one line in the editor's line buffer, with the line index
 * fixed at construction. getText reads the line again on each call and adds a newline when
 * appendNewline is set. dispose drops the buffer, after which getText cannot be used.
 */
package app.core;

public final class LineSegment extends TextRangeBase {
    public boolean appendNewline;
    public LineBuffer lines;
    public final int lineIndex;
    public final int start;
    public final int end;

    public LineSegment(EditorState st, int start, int end) {
        super(null);
        this.lines = st.source.buffer;
        this.lineIndex = st.lineIndex();
        this.start = start;
        this.end = end;
    }

    @Override
    public final void dispose() {
        this.lines = null;
    }

    @Override
    public final String getText() {
        boolean appendNewline = this.appendNewline;
        LineBuffer lineBuffer = this.lines;
        int end = this.end;
        int start = this.start;
        int lineIndex = this.lineIndex;
        if (appendNewline) {
            return lineBuffer.getLine(lineIndex).substring(start, end).concat("\n");
        }
        return lineBuffer.getLine(lineIndex).substring(start, end);
    }
}
