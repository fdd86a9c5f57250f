/*
 * Immutable holder keeping a single AudioPlayer reference.
 */
package app.core;

public final class HolderRef2 {
    public final AudioPlayer holder;

    public HolderRef2(AudioPlayer holder) {
        this.holder = holder;
    }
}
