/*
 * Reads a length by taking 20 bits, adding 32 and passing the sum to readValue; for example, bits
 * worth 5 give readValue(37).
 */
package app.core;

public final class RandomSource extends BitStreamReader {
    public RandomSource(ByteSource source, int width) {
        super(source, width);
    }

    public final int readLength() {
        return readValue(readBits(20) + 32);
    }
}
