/*
 * Immutable holder keeping a single AudioPlayer2 reference.
 */
package app.core;

public final class HolderRef2 {
    public final AudioPlayer2 holder;

    public HolderRef2(AudioPlayer2 holder) {
        this.holder = holder;
    }
}
