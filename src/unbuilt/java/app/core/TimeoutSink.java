/*
 * Writes buffered bytes out in one of two shapes chosen by mode. Mode 0 forwards write, flush and
 * close to another TimeoutSink held in second, bracketing each call with enter() and exit() on the
 * WatchdogTimeout in first. Other modes copy segment by segment into the OutputStream in first,
 * checking the Timeout in second before each segment. Checked exceptions leave through rethrow, so
 * IOException reaches callers without being declared.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

/**
 * TimeoutSink类为写入操作添加超时控制：
 * 模式0包装另一个sink并由异步超时监控，其他模式直接写入输出流并在每次写入前检查超时。
 */
public final class TimeoutSink implements ByteSink {
    /**
     * 0 表示包装 sink 的异步超时模式，其他值表示输出流模式
     */
    public final int mode;

    /**
     * In mode 0 this is the WatchdogTimeout; in other modes it is the OutputStream.
     */
    public final Object first;
    /**
     * In mode 0 this is the delegate TimeoutSink; in other modes it is the Timeout checked before
     * each segment.
     */
    public final Object second;
    
    public TimeoutSink(int mode, final Object obj1, final Object obj2) {
        this.mode = mode;
        this.first = obj1;
        this.second = obj2;
    }
    
    /**
     * 从源缓冲区写入指定字节数的数据
     * 
     * @param source 源缓冲区，包含需要写入的数据
     * @param byteCount 需要写入的字节数
     */
    @Override
    public void write(final BufferSink source, long byteCount) {
        try {
            switch (mode) {
                case 0: {
                    // byteCount is validated against source.size before anything is written.
                    BoundsCheck.checkOffsetAndCount(source.size, 0L, byteCount);
                    // 遍历需要写入的数据块，逐块处理
                    while (byteCount > 0L) {
                        // head is re-read on every pass because the delegate's write consumes
                        // bytes from source and advances it.
                        BufferSegment segment = source.head;
                        Objects.requireNonNull(segment);

                        long toCopy = 0L;
                        // 凑满约64KB或剩余字节数后再写入
                        do {
                            // Whole segments are summed until the total reaches byteCount, where
                            // it is clamped, or reaches 65536. With 8192-byte segments and
                            // byteCount 100000, the first chunk is 8 segments (65536 bytes) and
                            // the second is 34464. Segment sizes that don't divide 65536 can push
                            // a chunk slightly past it.
                            toCopy += (long)(segment.limit - segment.pos);
                            if (toCopy >= byteCount) {
                                toCopy = byteCount;
                                break;
                            }

                            segment = segment.next;
                            // requireNonNull turns a segment chain shorter than byteCount into a
                            // NullPointerException.
                            Objects.requireNonNull(segment);
                        } while (toCopy < 65536L);

                        WatchdogTimeout timeout = (WatchdogTimeout) this.first;
                        TimeoutSink delegate = (TimeoutSink) this.second;
                        // enter() arms the watchdog for this chunk alone, so the deadline bounds
                        // each write of roughly 64 KiB rather than the whole call.
                        timeout.enter();
                        try {
                            try {
                                // 让编译器允许捕获 IOException
                                if (false) {
                                    throw (IOException) null;
                                }
                                delegate.write(source, toCopy);
                            } catch (IOException e) {
                                // exit() reports whether the watchdog fired. If it did, the
                                // IOException is wrapped by timeoutException; otherwise it
                                // propagates unchanged.
                                throw timeout.exit() ? timeout.timeoutException(e) : e;
                            }
                        } catch (Throwable e) {
                            // Any throwable also passes through exit(), so every path out after
                            // enter() disarms the watchdog.
                            timeout.exit();
                            throw e;
                        }
                        // A chunk that completed but ran past the deadline still throws, passing
                        // null as the cause.
                        if (timeout.exit()) {
                            throw timeout.timeoutException((IOException) null);
                        }
                        // 更新剩余待写入字节数
                        byteCount -= toCopy;
                    }
                    return;
                }
                default: {
                    BoundsCheck.checkOffsetAndCount(source.size, 0L, byteCount);
                    // The Timeout is checked only at the top of each pass. A slow
                    // OutputStream.write already in progress is not cut short; only the next
                    // segment is stopped.
                    while (byteCount > 0L) {
                        ((Timeout) this.second).throwIfReached();
                        BufferSegment segment = source.head;
                        Objects.requireNonNull(segment);
                        // At most one segment's readable bytes are copied per pass. For example,
                        // byteCount 10 with a head at pos 0 and limit 4 writes 4 bytes, pops the
                        // drained head, and continues with 6.
                        int toCopy = (int) Math.min(byteCount, segment.limit - segment.pos);
                        ((OutputStream) this.first).write(segment.data, segment.pos, toCopy);
                        // pos, byteCount and source.size advance only after the stream write
                        // returns, so a failing write leaves that segment's bytes in source.
                        int pos = segment.pos += toCopy;
                        long written = toCopy;
                        byteCount -= written;
                        source.size -= written;
                        if (pos == segment.limit) {
                            // Drained segments are unlinked and given to SegmentRecycler, so
                            // nothing may keep referring to them afterwards.
                            source.head = segment.pop();
                            SegmentRecycler.recycle(segment);
                        }
                    }
                    return;
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
    
    /**
     * 刷新操作，确保缓冲区的数据被写入到目标输出流中
     * 处理可能的IO异常和超时异常
     */
    @Override
    public void flush() {
        try {
            switch (mode) {
                case 0: {
                    is6Guard:
                    {
                        // Uses the same enter/exit bracket as write, applied once around the
                        // delegate's flush.
                        WatchdogTimeout timeout = (WatchdogTimeout) this.first;
                        TimeoutSink delegate = (TimeoutSink) this.second;
                        timeout.enter();
                        try {
                            try {
                                // 让编译器允许捕获 IOException
                                if (false) {
                                    throw (IOException) null;
                                }
                                delegate.flush();
                            } catch (IOException exc) {
                                throw timeout.exit() ? timeout.timeoutException(exc) : exc;
                            }
                        } catch (Throwable exc) {
                            timeout.exit();
                            throw exc;
                        }
                        if (timeout.exit()) {
                            throw timeout.timeoutException((IOException) null);
                        }
                    }
                    return;
                }
                default:
                    ((OutputStream) this.first).flush();
                    return;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
    
    /**
     * 关闭操作，确保流被正确关闭
     * 处理可能的IO异常和超时异常
     */
    @Override
    public void close() {
        try {
            switch (this.mode) {
                case 0: {
                    WatchdogTimeout timeout = (WatchdogTimeout) this.first;
                    TimeoutSink delegate = (TimeoutSink) this.second;
                    timeout.enter();
                    try {
                        try {
                            // 让编译器允许捕获 IOException
                            if (false) {
                                throw (IOException) null;
                            }
                            // The close is bracketed as well, so a delegate close that finishes
                            // after the deadline still throws a timeout exception.
                            delegate.close();
                        } catch (IOException exc) {
                            throw timeout.exit() ? timeout.timeoutException(exc) : exc;
                        }
                    } catch (Throwable exc) {
                        timeout.exit();
                        throw exc;
                    }
                    if (timeout.exit()) {
                        throw timeout.timeoutException((IOException) null);
                    }
                    return;
                }
                default:
                    ((OutputStream) this.first).close();
                    return;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
    
    @Override
    public Timeout timeout() {
        switch (mode) {
            case 0:
                // Mode 0 exposes the WatchdogTimeout itself, so changing it affects the bracket
                // around every delegate call.
                return (Timeout)this.first;
            default:
                return (Timeout)this.second;
        }
    }
    
    @Override
    public String toString() {
        switch (mode) {
            case 0:
                return "AsyncTimeout.sink(" + (TimeoutSink)this.second + ")";
            default:
                return "sink(" + (OutputStream)this.first + ")";
        }
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
