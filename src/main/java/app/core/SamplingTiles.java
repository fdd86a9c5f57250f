/*
 * Value holder pairing a sample size with a list of tiles, equal only when both fields match.
 */
package app.core;

import java.util.ArrayList;

public final class SamplingTiles {
    public final int sampleSize;
    public final ArrayList tiles;

    public SamplingTiles(int sampleSize, ArrayList tiles) {
        this.sampleSize = sampleSize;
        this.tiles = tiles;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SamplingTiles) {
                SamplingTiles other = (SamplingTiles) o;
                // Tiles are compared element by element, in order, through ArrayList.equals.
                return sampleSize == other.sampleSize && tiles.equals(other.tiles);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is tiles.hashCode() + 31 × sampleSize, which agrees with equals. For example,
        // sample size 2 adds 62 to the list's hash.
        return tiles.hashCode() + Integer.hashCode(sampleSize) * 31;
    }

    @Override
    public final String toString() {
        return "SamplingTiles(sampleSize=" + sampleSize + ", tiles=" + tiles + ")";
    }
}
