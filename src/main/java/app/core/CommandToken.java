package app.core;

/** Identifies one command sent to a CommandHandler. */
public final class CommandToken {
    public final int code;

    public CommandToken(int code) {
        this.code = code;
    }
}
