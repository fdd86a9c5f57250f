/*
 * Lexer state reporting kind 12 and linking to a following state.
 */
package app.core;

public final class ChainedDelegateNode extends org.antlr.v4.runtime.atn.ATNState {
    public org.antlr.v4.runtime.atn.ATNState next;

    @Override
    public final int getStateType() {
        return 12;
    }
}
