/*
 * Buffers outgoing bytes for one HTTP/2 stream and sends them as data frames through the stream's
 * connection within the stream's flow-control window. write and flush feed writeFrame, which waits
 * under the stream's lock for window space, reserves a slice of it, then sends outside the lock.
 * close drains what is left with the end-of-stream flag. The stream object is the shared monitor
 * and owns the write timeout used by every send.
 */
package app.core;

import java.io.InterruptedIOException;

import okhttp3.internal.http2.ErrorCode;

public final class Http2Sink implements ByteSink {
    public final BufferSink sendBuffer;
    public final Http2StreamState stream;
    public final boolean outFinished;
    public boolean closed;

    public Http2Sink(Http2StreamState stream, boolean outFinished) {
        this.stream = stream;
        this.sendBuffer = new BufferSink();
        this.outFinished = outFinished;
    }

    @Override
    public final void write(BufferSink source, long byteCount) {
        byte[] emptyBytes = CommonUtil.EMPTY_BYTE_ARRAY;
        BufferSink bufferSink = this.sendBuffer;
        bufferSink.write(source, byteCount);
        while (true) {
            long size = bufferSink.size;
            // Frames go out only while at least 16384 bytes are buffered, so a smaller remainder
            // waits for the next write, flush or close.
            if (size < 16384) {
                return;
            }
            // Passing false keeps end-of-stream off; only close asks for a final frame.
            writeFrame(false);
        }
    }

    public final void writeFrame(boolean finished) {
        try {
            long min;
            synchronized (stream) {
                stream.writeTimeout.enter();
                try {
                    while (true) {
                        // Blocks while the window is used up, unless output is already finished or
                        // this sink is closed; an error code on the stream also ends the wait.
                        if (stream.writeBytesTotal >= stream.writeBytesMaximum && !outFinished && !closed) {
                            ErrorCode errorCode;
                            synchronized (stream) {
                                errorCode = stream.errorCode;
                            }
                            if (errorCode != null) {
                                break;
                            }
                            try {
                                // Releases the stream lock until another thread notifies the
                                // stream monitor.
                                stream.wait();
                            } catch (InterruptedException interrupted) {
                                // Restores the interrupt flag and reports the interruption as an
                                // I/O error.
                                Thread.currentThread().interrupt();
                                throw new InterruptedIOException();
                            }
                        } else {
                            break;
                        }
                    }
                } finally {
                    stream.writeTimeout.exitAndCheck();
                }
                stream.checkOutNotClosed();
                // Sends no more than the remaining window; for example, 10000 bytes of window left
                // with 16384 buffered gives min 10000.
                min = Math.min(stream.writeBytesMaximum - stream.writeBytesTotal, sendBuffer.size);
                stream.writeBytesTotal += min;
                // The end-of-stream flag survives only if the caller asked for it and this frame
                // carries the whole buffer; in the example above it becomes false and close loops
                // again.
                if (finished && min == sendBuffer.size) {
                    finished = true;
                } else {
                    finished = false;
                }
            }
            // The write happens outside the lock so other threads can update the stream meanwhile,
            // still under the write timeout.
            stream.writeTimeout.enter();
            try {
                Http2StreamState stream = this.stream;
                stream.connection.writeData(stream.streamId, finished, sendBuffer, min);
            } finally {
                stream.writeTimeout.exitAndCheck();
            }
        } catch (Throwable undeclared) {
            // Rethrows checked exceptions such as InterruptedIOException without declaring them.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final void close() {
        Http2StreamState state = stream;
        byte[] emptyBytes = CommonUtil.EMPTY_BYTE_ARRAY;
        boolean noError = false;
        synchronized (state) {
            // A second close does nothing.
            if (closed) {
                return;
            }
            synchronized (state) {
                if (stream.errorCode == null) {
                    noError = true;
                }
            }
        }
        // While output is still open, leftover bytes go out with the end flag set; with nothing
        // buffered and no error, an empty final data frame ends the stream.
        if (!stream.sink.outFinished) {
            if (sendBuffer.size > 0) {
                while (sendBuffer.size > 0) {
                    writeFrame(true);
                }
            } else if (noError) {
                stream.connection.writeData(stream.streamId, true, null, 0L);
            }
        }
        synchronized (stream) {
            closed = true;
        }
        // Flushes the connection so the final frames leave, then lets the stream decide whether it
        // must be cancelled.
        stream.connection.flush();
        stream.cancelStreamIfNecessary();
    }

    @Override
    public final void flush() {
        Http2StreamState state = stream;
        byte[] emptyBytes = CommonUtil.EMPTY_BYTE_ARRAY;
        synchronized (state) {
            // Refuses to flush a closed stream before sending anything.
            state.checkOutNotClosed();
        }
        // Each frame is pushed to the connection as soon as it is written, looping until the
        // buffer is empty.
        while (sendBuffer.size > 0) {
            writeFrame(false);
            stream.connection.flush();
        }
    }

    @Override
    public final IoTimeout timeout() {
        return stream.writeTimeout;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
