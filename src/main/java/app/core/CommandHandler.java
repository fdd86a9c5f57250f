package app.core;

/**
 * Takes the commands sent with a CommandToken through a CommandHolder (SourceUtils answers them
 * with a future result). A role that takes no commands answers none: null.
 */
public interface CommandHandler {
    default Object onCommand(CommandHolder holder, CommandToken token, int flags) {
        return null;
    }
}
