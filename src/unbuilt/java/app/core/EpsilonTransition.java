package app.core;

public final class EpsilonTransition extends org.antlr.v4.runtime.atn.b {
    
    public final int targetState;
    
    public EpsilonTransition(LexerState state, int targetState) {
        super(state);
        this.targetState = targetState;
    }
    
    @Override
    public final int a() {
        return 1;
    }
    
    @Override
    public final boolean b() {
        return true;
    }
    
    @Override
    public final boolean d(int i, int i1, int i2) {
        return false;
    }
    
    @Override
    public final String toString() {
        return "epsilon";
    }
}
