package app.core;

/**
 * The branch a switch over every case can never reach.
 */
public final class Unreachable {
    public static void fail() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
