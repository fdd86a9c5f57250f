package app.core;

/** What AbstractTextProcessor and AbstractValueCollector stand for (no member is called by any file). */
public interface ValueCollector {
}
