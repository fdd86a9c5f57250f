package app.core;

import java.util.concurrent.Callable;
import java.util.function.Consumer;

/** A FileLoader of a cached list; cancel drops its result. */
public final class CacheLoader extends FileLoader {
    public CacheLoader(Callable load, Consumer done) {
        super(load, done);
    }

    public void cancel() {
        stop();
    }
}
