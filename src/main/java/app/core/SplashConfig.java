package app.core;

/** The splash's shared state: 0 before a start-up gate ran, 1 once it did. */
public final class SplashConfig {
    private static final SplashConfig INSTANCE = new SplashConfig();

    public int state;

    public static SplashConfig getInstance() {
        return INSTANCE;
    }
}
