package app.core;

import java.util.Iterator;

/**
 * How a splitter (ColorFactory kind 21: trimmer in payload, limit in state) finds its pieces.
 */
public interface SplitStrategy {
    Iterator split(ColorFactory splitter, CharSequence sequence);
}
