/*
 * ANTLR ATN transition into a rule's start state that records a rule index and a further ATN
 * state. It is epsilon, matches no input symbol and reports serialization type 3.
 */
package app.core;

public final class PredicateTransition extends org.antlr.v4.runtime.atn.Transition {
    public final org.antlr.v4.runtime.atn.ATNState predicate;
    public final int ruleIndex;

    public PredicateTransition(org.antlr.v4.runtime.atn.RuleStartState target, int ruleIndex, org.antlr.v4.runtime.atn.ATNState predicate) {
        super(target);
        this.ruleIndex = ruleIndex;
        this.predicate = predicate;
    }

    @Override
    public final int getSerializationType() {
        return 3;
    }

    @Override
    public final boolean isEpsilon() {
        return true;
    }

    @Override
    public final boolean matches(int symbol, int minVocabSymbol, int maxVocabSymbol) {
        return false;
    }
}
