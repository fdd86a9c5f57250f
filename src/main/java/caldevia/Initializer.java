package caldevia;

/** Something that starts up (BackgroundTask 18). */
public interface Initializer {
    void init(boolean now);
}
