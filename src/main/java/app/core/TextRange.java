package app.core;

// A match in a text: start inclusive, end exclusive
public final class TextRange {

    public final int start;

    public final int end;

    public TextRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
