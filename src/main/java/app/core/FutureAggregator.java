package app.core;

import com.google.common.collect.ImmutableCollection;

/** A future built from several input futures: told as each input completes (TaskRunnable4 kind 16). */
public interface FutureAggregator {
    void decrementCountAndMaybeComplete(ImmutableCollection futures);
}
