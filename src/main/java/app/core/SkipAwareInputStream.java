package app.core;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class SkipAwareInputStream extends FilterInputStream {
    public final int mode;

    public SkipAwareInputStream(InputStream inputStream, int mode) {
        super(inputStream);
        this.mode = mode;
    }

    @Override
    public long skip(long count) throws IOException {
        switch (this.mode) {
            case 0:
                long skipped = 0;
                while (skipped < count) {
                    long skip = this.in.skip(count - skipped);
                    // When the inner skip makes no progress, one byte is read to tell the end of
                    // the stream from a stall. For 10 requested, skips of 4 and then 0, plus one
                    // byte read, give 5 so far.
                    if (skip != 0) {
                        skipped += skip;
                    } else if (read() < 0) {
                        return skipped;
                    } else {
                        skipped++;
                    }
                }
                return skipped;
            default:
                return super.skip(count);
        }
    }
}
