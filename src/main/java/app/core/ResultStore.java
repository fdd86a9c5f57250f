package app.core;

import java.util.concurrent.ConcurrentHashMap;

/** The results of an analysis by type. */
public final class ResultStore extends ConcurrentHashMap<Integer, Object> {
}
