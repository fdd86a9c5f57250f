/*
 * Wraps a stream and counts the bytes read. It throws when the stream ends before the expected
 * length has been read.
 */
package app.core;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LengthCheckingInputStream extends FilterInputStream {
  public final long expectedLength;

  public int bytesRead;

  public LengthCheckingInputStream(InputStream in, long expectedLength) {
    super(in);
    this.expectedLength = expectedLength;
  }

  @Override
  public synchronized int available() throws IOException {
    // Reports at least the number of bytes still expected, even when the inner stream has fewer
    // available.
    return (int) Math.max(expectedLength - bytesRead, in.available());
  }

  /**
   * A negative count means the stream has ended. For example, with 100 expected and 60 read, a -1
   * raises an IOException.
   */
  public final void onBytesRead(int bytesRead) throws IOException {
    if (bytesRead >= 0) {
      this.bytesRead += bytesRead;
      return;
    }
    if (expectedLength - this.bytesRead > 0) {
      throw new IOException(
          "Failed to read all expected data"
              + ", expected: " + expectedLength
              + ", but read: " + this.bytesRead);
    }
  }
  @Override
  public synchronized int read() throws IOException {
    int value = super.read();
    // A single-byte read counts as 1, and end of stream passes -1.
    onBytesRead(value >= 0 ? 1 : -1);
    return value;
  }
  @Override
  public int read(byte[] buffer) throws IOException {
    // Delegates to the ranged read, so bulk reads share one counting path.
    return read(buffer, 0, buffer.length);
  }
  @Override
  public synchronized int read(byte[] buffer, int offset, int byteCount) throws IOException {
    int bytesRead = super.read(buffer, offset, byteCount);
    onBytesRead(bytesRead);
    return bytesRead;
  }
}
