/*
 * A source wrapper that latches end of input: the first -1 from the underlying read marks it
 * exhausted and calls complete(), later reads return -1 without reading, and close calls
 * complete() only if the end was never reached, so complete() runs at most once.
 */
package app.core;

public final class ForwardingSource extends BaseSource {
    public boolean exhausted;

    @Override
    public final long read(BufferSink sink, long byteCount) {
        if (byteCount >= 0) {
            if (!closed) {
                if (this.exhausted) {
                    return -1L;
                }
                long bytesRead = super.read(sink, byteCount);
                if (bytesRead == -1) {
                    this.exhausted = true;
                    complete();
                    return -1L;
                }
                return bytesRead;
            }
            Logger2.failState("closed");
            return 0L;
        }
        Logger2.failArgument(StringHelpers.join(byteCount, "byteCount < 0: "));
        return 0L;
    }

    @Override
    public final void close() {
        if (closed) {
            return;
        }
        if (!this.exhausted) {
            complete();
        }
        closed = true;
    }

    public ForwardingSource(StreamSource source) {
        super(source);
    }
}
