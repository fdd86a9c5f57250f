package app.core;

/** Holds the shared MediaCodecHelper (mode 28), made when MediaCodecHelper.initialize() first reads it. */
public final class HelperRegistry {
    public static final MediaCodecHelper helper = new MediaCodecHelper(null, 0);

    private HelperRegistry() {
    }
}
