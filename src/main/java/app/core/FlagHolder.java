package app.core;

/** An on/off flag that a posted task clears (BackgroundTask4 kind 23); count is how many holders were made. */
public final class FlagHolder {
    public static int count;
    public boolean enabled = true;

    public FlagHolder() {
        count++;
    }
}
