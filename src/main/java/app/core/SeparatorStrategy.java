package app.core;

import com.google.common.base.CharMatcher;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Splits at each occurrence of a separator string (kind 3). Each piece is trimmed with the
 * splitter's trimmer; with the limit reached, the rest of the text is the last piece.
 */
public final class SeparatorStrategy implements SplitStrategy {
    public final String separator;
    public final int kind;

    public SeparatorStrategy(String separator, int kind) {
        this.separator = separator;
        this.kind = kind;
    }

    @Override
    public Iterator split(ColorFactory splitter, CharSequence sequence) {
        CharMatcher trimmer = (CharMatcher) splitter.payload;
        String text = sequence.toString();
        ArrayList<String> pieces = new ArrayList<>();
        int start = 0;
        while (true) {
            int end = pieces.size() + 1 >= splitter.state ? -1 : text.indexOf(separator, start);
            String piece = end < 0 ? text.substring(start) : text.substring(start, end);
            pieces.add(trimmer.trimFrom(piece));
            if (end < 0) {
                return pieces.iterator();
            }
            start = end + separator.length();
        }
    }
}
