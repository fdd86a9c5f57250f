package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Whether media changes are observed (active), guarded by lock; state holds the observation.
 */
public final class MediaObserverHub {
    public static final Object lock = new Object();
    public static boolean active;
    public static final Lazy<ObserverState> state = LazyKt.lazy(ObserverState::new);

    private MediaObserverHub() {
    }
}
