package app.core;

/** Where a ForwardingSink writes. */
public interface DataSinkTarget {
    void write(DataBuffer buffer, int count);
}
