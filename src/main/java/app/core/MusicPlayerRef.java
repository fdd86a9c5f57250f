/*
 * Immutable holder keeping a single MusicPlayer reference.
 */
package app.core;

public final class MusicPlayerRef {
    public final MusicPlayer holder;

    public MusicPlayerRef(MusicPlayer holder) {
        this.holder = holder;
    }
}
