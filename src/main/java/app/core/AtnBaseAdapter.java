/*
 * Abstract ANTLR transition whose constructor passes the given state to Transition unchanged.
 */
package app.core;

public abstract class AtnBaseAdapter extends org.antlr.v4.runtime.atn.Transition {
    public AtnBaseAdapter(org.antlr.v4.runtime.atn.ATNState state) {
        super(state);
    }
}
