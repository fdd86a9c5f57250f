package app.core;

/** The zoom engine's core state: its logger and the content's original size (packed); changes reset the transform. */
public class ZoomCore {
    public final LevelLogger a;
    public long g;
    /** Why the transform was last reset. */
    public String resetReason;
    /** Run after each reset (the view redraws). */
    public Runnable onReset;

    public ZoomCore(LevelLogger logger) {
        this.a = logger;
    }

    /** Resets the transform after a size change: records why and lets the view redraw. */
    public static void resetTransform(ZoomCore core, String reason) {
        core.resetReason = reason;
        if (core.onReset != null) {
            core.onReset.run();
        }
    }
}
