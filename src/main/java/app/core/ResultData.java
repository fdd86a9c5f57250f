package app.core;

/**
 * An operation's outcome handed to a Callback: its code (0 success) and what it produced.
 */
public class ResultData {
    public final int code;
    public final Object data;

    public ResultData(int code, Object data) {
        this.code = code;
        this.data = data;
    }
}
