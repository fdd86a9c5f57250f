/*
 * Lexer state reporting kind 12 and linking to a following state.
 */
package app.core;

public final class ChainedDelegateNode extends LexerState {
    public LexerState next;

    @Override
    public final int getKind() {
        return 12;
    }
}
