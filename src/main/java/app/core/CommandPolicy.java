package app.core;

/** Which custom session commands every controller may send, whatever its granted set. */
public final class CommandPolicy {
    private CommandPolicy() {
    }

    /** The session's predefined player and session custom commands. */
    public static boolean isExempt(String customAction) {
        return customAction != null && (customAction.startsWith("androidx.media3.session.PLAYER_COMMAND_")
                || customAction.startsWith("androidx.media3.session.SESSION_COMMAND_"));
    }
}
