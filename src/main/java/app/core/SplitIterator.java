package app.core;

import com.google.common.base.CharMatcher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The pieces of a sequence split at each character the strategy's matcher (its delegate) accepts
 * (kind 0). Each piece is trimmed with the splitter's trimmer; with the splitter's limit reached,
 * the rest of the text is the last piece.
 */
public final class SplitIterator implements Iterator<String> {
    public final int kind;
    private final ArrayList<String> pieces = new ArrayList<>();
    private int next;

    public SplitIterator(MultiCallbackHandler strategy, ColorFactory splitter, CharSequence sequence, int kind) {
        this.kind = kind;
        CharMatcher separator = (CharMatcher) strategy.delegate;
        CharMatcher trimmer = (CharMatcher) splitter.payload;
        int start = 0;
        while (true) {
            int end = pieces.size() + 1 >= splitter.state ? -1 : separator.indexIn(sequence, start);
            CharSequence piece = end < 0 ? sequence.subSequence(start, sequence.length()) : sequence.subSequence(start, end);
            pieces.add(trimmer.trimFrom(piece));
            if (end < 0) {
                return;
            }
            start = end + 1;
        }
    }

    @Override
    public boolean hasNext() {
        return next < pieces.size();
    }

    @Override
    public String next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return pieces.get(next++);
    }
}
