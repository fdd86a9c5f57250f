/*
 * Inflates DEFLATE data pulled from a BufferedSourceImpl into a SegmentBuffer sink using
 * java.util.zip.Inflater. Each read feeds the inflater the source's head segment when it needs
 * input, and inflates into the sink's writable tail segment. It then skips from the source only
 * the bytes the inflater consumed, tracked in pendingInput. close ends the inflater and closes the
 * source once, and later reads fail with an illegal-state error.
 */
package app.core;

import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class InflaterSource implements ByteSource {
    public final BufferedSourceImpl source;
    public final Inflater inflater;
    /**
     * Count of head-segment bytes handed to setInput and not yet skipped from the source; it
     * shrinks as inflate consumes them.
     */
    public int pendingInput;
    public boolean closed;

    public InflaterSource(BufferedSourceImpl source, Inflater inflater) {
        this.source = source;
        this.inflater = inflater;
    }

    @Override
    public final long read(SegmentBuffer sink, long byteCount) {
        try {
            sink.getClass();
            if (byteCount < 0) {
                Checks.illegalArgument(NumberText.withPrefix(byteCount, "byteCount < 0: "));
                return 0L;
            }
            if (this.closed) {
                Checks.illegalState("closed");
                return 0L;
            }
            long bytesRead = 0;
            do {
                if (byteCount != 0) {
                    try {
                        ByteSegment segment = sink.writableSegment(1);
                        // Limits the write to the room left below 8192 in the tail segment; with
                        // limit 8000 and byteCount 1000, length is 192.
                        int length = (int) Math.min(byteCount, 8192 - segment.limit);
                        Inflater inflater = this.inflater;
                        // New input is set only when the inflater has used up the last batch, so
                        // the same bytes are never fed twice; they stay buffered in the source
                        // until skipped.
                        if (inflater.needsInput() && !this.source.exhausted()) {
                            ByteSegment head = this.source.buffer.head;
                            head.getClass();
                            int limit = head.limit;
                            int pos = head.pos;
                            this.pendingInput = limit - pos;
                            inflater.setInput(head.data, pos, pendingInput);
                        }
                        int inflate = inflater.inflate(segment.data, segment.limit, length);
                        int pending = this.pendingInput;
                        if (pending != 0) {
                            // Skips exactly what inflate consumed. With pendingInput 100 and 30
                            // still unread by the inflater, 70 bytes are skipped and pendingInput
                            // becomes 30.
                            int remaining = pending - inflater.getRemaining();
                            this.pendingInput -= remaining;
                            this.source.skip(remaining);
                        }
                        if (inflate > 0) {
                            segment.limit += inflate;
                            sink.size += inflate;
                            bytesRead = inflate;
                        } else if (segment.pos == segment.limit) {
                            sink.head = segment.pop();
                            BufferPool.recycle(segment);
                        }
                    } catch (DataFormatException e) {
                        // The checked DataFormatException is wrapped in an IOException, which the
                        // outer catch rethrows unchecked.
                        throw new IOException(e);
                    }
                } else {
                    bytesRead = 0;
                }
                // Returns as soon as any bytes are produced, so a read can return fewer than
                // byteCount.
                if (bytesRead > 0) {
                    return bytesRead;
                }
                // End of stream, -1, once the inflater finishes or asks for a preset dictionary,
                // which this class does not set.
                if (inflater.finished() || inflater.needsDictionary()) {
                    return -1L;
                }
            } while (!this.source.exhausted());
            // Reached when the source runs dry while the inflater still wants input, meaning the
            // compressed data is truncated.
            ErrorReporter.raiseEof("source exhausted prematurely");
            return 0L;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Timeout timeout() {
        // The timeout is the one of the source's upstream.
        return this.source.upstream.timeout();
    }

    @Override
    public final void close() {
        // Makes repeated close calls no-ops, so the inflater is ended and the source closed only
        // once.
        if (this.closed) {
            return;
        }
        this.inflater.end();
        this.closed = true;
        this.source.close();
    }

    // rethrows checked exceptions such as IOException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
