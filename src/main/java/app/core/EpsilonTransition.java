/*
 * ANTLR ATN transition that consumes no input: it reports serialization type 1, the runtime's
 * epsilon code, answers true to isEpsilon and matches no symbol.
 */
package app.core;

import org.antlr.v4.runtime.atn.ATNState;
import org.antlr.v4.runtime.atn.Transition;

public final class EpsilonTransition extends Transition {
    
    /**
     * Extra int given at construction; the ATNState passed alongside it goes to the superclass.
     */
    public final int targetState;
    
    public EpsilonTransition(ATNState state, int targetState) {
        super(state);
        this.targetState = targetState;
    }
    
    @Override
    public final int getSerializationType() {
        return 1;
    }
    
    @Override
    public final boolean isEpsilon() {
        return true;
    }
    
    @Override
    public final boolean matches(int i, int i1, int i2) {
        return false;
    }
    
    @Override
    public final String toString() {
        return "epsilon";
    }
}
