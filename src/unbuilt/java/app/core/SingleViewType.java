/*
 * LexerState variant whose getType always reports type 1.
 */
package app.core;

public final class SingleViewType extends LexerState {
    @Override
    public final int getType() {
        return 1;
    }
}
