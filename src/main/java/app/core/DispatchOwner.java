package app.core;

/**
 * The owner DispatchRunnable tells, through its host's session callback, which index to show
 * (mode 0) or hide.
 */
public final class DispatchOwner {
    /** Told which index to show or hide. */
    public interface VisibilityCallback {
        void onShow(int index);

        void onHide(int index);
    }

    /** The session whose callback is read when a dispatch runs (null: nothing is told). */
    public static final class Session {
        public VisibilityCallback callback;
    }

    public static final class Host {
        public final Session session = new Session();
    }

    public final Host host = new Host();
}
