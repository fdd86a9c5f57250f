package app.core;

public abstract class AtnBaseAdapter extends org.antlr.v4.runtime.atn.b {
    public AtnBaseAdapter(LexerState state) {
        super(state);
    }
}
