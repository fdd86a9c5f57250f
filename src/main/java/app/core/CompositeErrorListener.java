/*
 * Fans each ANTLR parser error callback out to every listener in the collection given at
 * construction, in that collection's iteration order and with the same arguments. The collection
 * is stored by reference, so later changes to it change who is notified. If a listener throws, the
 * listeners after it in that loop are not called.
 */
package app.core;

import java.util.BitSet;
import java.util.Collection;

import org.antlr.v4.runtime.ANTLRErrorListener;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.atn.ATNConfigSet;
import org.antlr.v4.runtime.dfa.DFA;

public final class CompositeErrorListener implements ANTLRErrorListener
{
    public final Collection listeners;

    public CompositeErrorListener(Collection collection)
    {
        if (collection == null)
        {
            Logger3.reportNull("delegates");
            // If reportNull returns normally, throw null raises a NullPointerException, so
            // the constructor never finishes with a null collection.
            throw null;
        }
        this.listeners = collection;
    }

    @Override
    public final void reportAmbiguity(org.antlr.v4.runtime.Parser recognizer, DFA dfa, int startIndex, int stopIndex,
            boolean exact, BitSet ambigAlts, ATNConfigSet configs)
    {
        // Each element is cast to ANTLRErrorListener as it is read, so a collection holding any
        // other type fails with ClassCastException at the first report.
        for (ANTLRErrorListener listener : (Iterable<ANTLRErrorListener>)this.listeners)
            listener.reportAmbiguity(recognizer, dfa, startIndex, stopIndex, exact, ambigAlts, configs);
    }

    @Override
    public final void reportAttemptingFullContext(org.antlr.v4.runtime.Parser recognizer, DFA dfa, int startIndex,
            int stopIndex, BitSet conflictingAlts, ATNConfigSet configs)
    {
        for (ANTLRErrorListener listener : (Iterable<ANTLRErrorListener>)this.listeners)
        {
            listener.reportAttemptingFullContext(recognizer, dfa, startIndex, stopIndex, conflictingAlts, configs);
        }
    }

    @Override
    public final void reportContextSensitivity(org.antlr.v4.runtime.Parser recognizer, DFA dfa, int startIndex,
            int stopIndex, int prediction, ATNConfigSet configs)
    {
        for (ANTLRErrorListener listener : (Iterable<ANTLRErrorListener>)this.listeners)
        {
            listener.reportContextSensitivity(recognizer, dfa, startIndex, stopIndex, prediction, configs);
        }
    }

    @Override
    public final void syntaxError(org.antlr.v4.runtime.Recognizer recognizer, Object offendingSymbol, int line, int charPositionInLine, String msg, RecognitionException e)
    {
        for (ANTLRErrorListener listener : (Iterable<ANTLRErrorListener>)this.listeners)
        {
            listener.syntaxError(recognizer, offendingSymbol, line, charPositionInLine, msg, e);
        }
    }
}
