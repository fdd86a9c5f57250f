/*
 * Sends an InputStream as a binary octet-stream part with a file name in an Apache HttpMime
 * multipart body. With limit at -1, writeTo copies up to length bytes and then closes the stream.
 * Otherwise each writeTo sends the smaller of limit and consumed, subtracts that from consumed and
 * keeps the stream open until consumed reaches zero, so repeated calls can send one stream in
 * parts. getContentLength uses the same rule, so the declared size matches what writeTo sends. A
 * caller using parts must set limit and consumed before writing.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.entity.mime.content.AbstractContentBody;

public final class InputStreamContentBody extends AbstractContentBody {
    public final InputStream inputStream;
    public final long length;
    public final String fn;
    /**
     * -1 turns off part mode.
     */
    public long limit = -1L;
    /**
     * In part mode, the number of bytes of the stream still to send.
     */
    public long consumed = 0L;

    public InputStreamContentBody(InputStream inputStream, String fn, long length) {
        super("application/octet-stream");
        this.inputStream = inputStream;
        this.fn = fn;
        this.length = length;
    }

    @Override
    public final String getCharset() {
        return null;
    }

    @Override
    public final long getContentLength() {
        long currentLimit;
        // For example limit 1000 with consumed 2500 reports 1000, and with consumed 600 reports
        // 600.
        return (currentLimit = this.limit) == -1L ? this.length : (this.consumed > currentLimit ? currentLimit : this.consumed);
    }

    @Override
    public final String getFilename() {
        return this.fn;
    }

    @Override
    public final String getTransferEncoding() {
        return "binary";
    }

    @Override
    public final void writeTo(OutputStream out) throws IOException {
        InputStream in = this.inputStream;
        long count;
        if ((count = this.limit) != -1L) {
            if (out == null) {
                // A null output is only reported; nothing is written and the input stays open.
                ErrorLogger.report("Output stream may not be null");
                return;
            }
            long available = this.consumed;
            // Part size is the smaller of limit and consumed; for example limit 16384 and consumed
            // 5000 send 5000.
            if (available <= count) {
                count = available;
            }
            long remaining = count;

            try {
                byte[] buffer = new byte[16384];
                int offset = 0;

                while (remaining > 0L) {
                    // Each read is capped by free buffer space and by what the part still needs,
                    // so it never reads past the part.
                    long chunk = 16384 - offset;
                    if (chunk > remaining) {
                        chunk = remaining;
                    }

                    int read = in.read(buffer, offset, (int) chunk);
                    if (read == -1) {
                        break;
                    }

                    offset += read;
                    // Bytes build up in the buffer and go out once more than 1024 are held; any
                    // remainder is written after the loop.
                    if (offset > 1024) {
                        out.write(buffer, 0, offset);
                        offset = 0;
                    }

                    remaining -= (long) read;
                    // pause briefly after a single-byte read
                    if (read == 1) {
                        try {
                            Thread.sleep(20L);
                        } catch (Exception ignored) {
                        }
                    }
                }

                // the stream ended before the requested range was read
                if (remaining > 0L) {
                    // The catch below wraps this plain Exception in an IOException.
                    throw new Exception();
                }

                if (offset != 0) {
                    out.write(buffer, 0, offset);
                }

                out.flush();
                // consumed drops only after the whole part is written and flushed.
                this.consumed -= count;
            } catch (Exception e) {
                e.printStackTrace();
                throw e instanceof IOException ? (IOException) e : new IOException(e);
            } finally {
                // the stream stays open while more of it is still to be sent
                if (this.consumed == 0L || remaining > 0L) {
                    in.close();
                }
            }
        } else if (out == null) {
            ErrorLogger.report("Output stream may not be null");
        } else {
            try {
                byte[] buffer = new byte[16384];
                int offset = 0;
                long total = 0L;

                // Without a limit, reaching the end of the stream before length bytes just ends
                // the copy, unlike part mode.
                while (total < this.length) {
                    int read = in.read(buffer, offset, 16384 - offset);
                    if (read == -1) {
                        break;
                    }

                    offset += read;
                    if (offset > 1024) {
                        out.write(buffer, 0, offset);
                        offset = 0;
                    }

                    total += (long) read;
                    // pause briefly after a single-byte read
                    if (read == 1) {
                        try {
                            Thread.sleep(20L);
                        } catch (Exception ignored) {
                        }
                    }
                }

                if (offset != 0) {
                    out.write(buffer, 0, offset);
                }

                out.flush();
            } catch (Exception e) {
                e.printStackTrace();
                throw e instanceof IOException ? (IOException) e : new IOException(e);
            } finally {
                // In this mode the input is closed on every path, including after a failure.
                in.close();
            }

        }
    }
}
