/*
 * Immutable value holding an animation duration, with presets of 200 (DEFAULT) and 0 (INSTANT).
 * Equality and the hash depend on the duration alone, and toString also reports a fixed interval
 * of 8.
 */
package app.core;

public final class TileAnimationSpec {
    public final long duration;

    public static final TileAnimationSpec DEFAULT = new TileAnimationSpec(200L);
    public static final TileAnimationSpec INSTANT = new TileAnimationSpec(0L);

    public TileAnimationSpec(long duration) {
        this.duration = duration;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TileAnimationSpec)) {
            return false;
        }
        if (this.duration != ((TileAnimationSpec) other).duration) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The interval term is the constant 8, so the hash varies only with duration, which keeps
        // it consistent with equals.
        return (Long.hashCode(this.duration) * 31) + Long.hashCode(8L);
    }

    @Override
    public String toString() {
        return new StringBuilder("TileAnimationSpec(duration=").append(this.duration).append(", interval=8)").toString();
    }
}
