/*
 * Data sink that hands every write, buffer and count alike, unchanged to the target it wraps.
 */
package app.core;

public final class ForwardingSink implements DataSink {
    public final DataSinkTarget delegate;

    public ForwardingSink(DataSinkTarget delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void write(DataBuffer buffer, int i) {
        this.delegate.write(buffer, i);
    }
}
