/*
 * A Runnable that marks the given EditorFlagHolder by writing its flag field each time it runs. It
 * keeps no other state, so it can be posted to any queue that takes Runnables.
 */
package app.core;

/**
 * Both kinds do the same thing: set target.flag to true.
 */
public final class FlagSetter implements Runnable {
    public final int kind;
    public final com.rennenia.editor.v2.io.EditorFlagHolder target;

    public FlagSetter(com.rennenia.editor.v2.io.EditorFlagHolder target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.target.flag = true;
                return;
            default:
                this.target.flag = true;
                return;
        }
    }
}
