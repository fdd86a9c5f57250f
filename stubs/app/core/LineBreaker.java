// Stand-in for the office document engine's word-layout model: the shared line-break iterator
// (callers synchronize on the instance).
package app.core;

import java.text.BreakIterator;

public final class LineBreaker {
    public static final LineBreaker instance = new LineBreaker();
    public final BreakIterator iterator = BreakIterator.getLineInstance();
}
