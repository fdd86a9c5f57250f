/*
 * Exposes a window of a FileChannel, starting at offset and length bytes long, as a digest source.
 * Both feed methods memory-map the requested slice read-only and pass the same bytes to each
 * MessageDigest in turn. size and length both return the window length.
 */
package app.core;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public final class FileChannelSegment implements DigestSource, SizedDigestSource {
    public final FileChannel channel;
    public final long offset;
    public final long length;

    public FileChannelSegment(FileChannel channel, long offset, long length) {
        this.channel = channel;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final void feedDigests(MessageDigest[] messageDigestArr, long position, int size) throws IOException {
        // position is relative to the segment, so the mapped file range starts at offset plus
        // position. For example, offset 4096, position 100 and size 50 maps file bytes 4196 to
        // 4245.
        MappedByteBuffer map = this.channel.map(FileChannel.MapMode.READ_ONLY, this.offset + position, size);
        map.load();
        for (MessageDigest messageDigest : messageDigestArr) {
            ((Buffer) map).position(0);
            messageDigest.update(map);
        }
    }

    @Override
    public final void updateDigests(MessageDigest[] messageDigestArr, long position, int size) throws IOException {
        MappedByteBuffer map = this.channel.map(FileChannel.MapMode.READ_ONLY, this.offset + position, size);
        map.load();
        // Same mapping and per-digest rewind as feedDigests, so both methods feed identical bytes.
        for (int index = 0; index < messageDigestArr.length; index++) {
            MessageDigest messageDigest = messageDigestArr[index];
            ((Buffer) map).position(0);
            messageDigest.update(map);
        }
    }

    @Override
    public final long size() {
        return this.length;
    }

    @Override
    public final long length() {
        return this.length;
    }
}
