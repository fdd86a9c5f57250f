package app.core;

/** A lexer state: each kind reports its view type. */
public abstract class LexerState {
    public abstract int view_type();
}
