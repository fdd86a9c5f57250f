package app.core;

/** Takes buffers of data (ForwardingSink passes them on). */
public interface DataSink {
    void write(DataBuffer buffer, int count);
}
