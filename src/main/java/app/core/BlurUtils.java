package app.core;

/** The Cast background blur's log (MultiCallbackHandler kind 13 blurs a quarter-size copy). */
public final class BlurUtils {
    public static final CastLogger logger = new CastLogger("BlurUtil");

    private BlurUtils() {
    }
}
