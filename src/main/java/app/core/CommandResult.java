package app.core;

/** A command's result code (-6: not supported). */
public final class CommandResult {
    public final int resultCode;

    public CommandResult(int resultCode) {
        this.resultCode = resultCode;
    }
}
