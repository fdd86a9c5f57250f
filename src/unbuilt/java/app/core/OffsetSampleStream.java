/*
 * Wraps a sample stream and shifts its timeline by offsetUs, adding it to read sample times and
 * subtracting it from skip positions; other calls pass through.
 */
package app.core;

public final class OffsetSampleStream implements MediaSampleStream {
    public final MediaSampleStream delegate;
    public final long offsetUs;

    public OffsetSampleStream(MediaSampleStream delegate, long offsetUs) {
        this.delegate = delegate;
        this.offsetUs = offsetUs;
    }

    @Override
    public final void maybeThrowError() {
        this.delegate.maybeThrowError();
    }

    @Override
    public final int readData(FormatHolder formatHolder, SampleBuffer buffer, int flags) {
        int f = this.delegate.readData(formatHolder, buffer, flags);
        // Only a -4 result shifts the buffer time; otherwise timeUs stays as the delegate set it.
        if (f == -4) {
            buffer.timeUs += this.offsetUs;
        }
        return f;
    }

    @Override
    public final boolean isReady() {
        return this.delegate.isReady();
    }

    @Override
    public final int skipData(long positionUs) {
        // Example: with an offset of 1000000, a skip to 5000000 reaches the delegate as 4000000.
        return this.delegate.skipData(positionUs - this.offsetUs);
    }
}
