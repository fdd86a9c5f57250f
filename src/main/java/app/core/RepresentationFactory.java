package app.core;

/** A segment of a sorted segment list covering positions [b, c) (ValueHolder.findSegment). */
public class RepresentationFactory {
    public long b;
    public long c;
}
