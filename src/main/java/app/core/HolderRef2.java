/*
 * Immutable holder keeping a single MusicPlayer reference.
 */
package app.core;

public final class HolderRef2 {
    public final MusicPlayer holder;

    public HolderRef2(MusicPlayer holder) {
        this.holder = holder;
    }
}
