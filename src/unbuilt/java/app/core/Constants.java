package app.core;

/**
 * DEFAULT_VALUE is assigned in the static block rather than inline, so reading it triggers class
 * initialization.
 */
public abstract class Constants implements Module {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        // Reading the field initializes SharedStrings together with this class.
        String sharedValue = SharedStrings.value;
    }
}
