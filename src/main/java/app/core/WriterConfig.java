package app.core;

/** The settings a ConnectionSpec keeps beside its writer: whether output is buffered and its buffer size. */
public final class WriterConfig {
    public final boolean buffered;
    public final int bufferSize;

    public WriterConfig(boolean buffered, int bufferSize) {
        this.buffered = buffered;
        this.bufferSize = bufferSize;
    }
}
