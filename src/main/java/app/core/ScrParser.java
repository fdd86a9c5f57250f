package app.core;

import androidx.media3.common.util.ParsableByteArray;

/**
 * Reads the system clock reference of an MPEG program stream pack header, the buffer standing
 * just after the pack start code. A header without the marker bits gives -9223372036854775807L.
 */
public final class ScrParser {
    private ScrParser() {
    }

    public static long readScrTimestamp(ParsableByteArray packet) {
        int originalPosition = packet.getPosition();
        if (packet.bytesLeft() < 9) {
            return -9223372036854775807L;
        }
        byte[] scrBytes = new byte[9];
        packet.readBytes(scrBytes, 0, scrBytes.length);
        packet.setPosition(originalPosition);
        if ((scrBytes[0] & 0xC4) != 0x44 || (scrBytes[2] & 0x04) != 0x04 || (scrBytes[4] & 0x04) != 0x04
                || (scrBytes[5] & 0x01) != 0x01 || (scrBytes[8] & 0x03) != 0x03) {
            return -9223372036854775807L;
        }
        return (((long) scrBytes[0] & 0x38) >> 3) << 30
                | ((long) scrBytes[0] & 0x03) << 28
                | ((long) scrBytes[1] & 0xFF) << 20
                | (((long) scrBytes[2] & 0xF8) >> 3) << 15
                | ((long) scrBytes[2] & 0x03) << 13
                | ((long) scrBytes[3] & 0xFF) << 5
                | ((long) scrBytes[4] & 0xF8) >> 3;
    }
}
