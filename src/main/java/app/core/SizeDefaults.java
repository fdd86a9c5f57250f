package app.core;

/** The size an item gets when none is given: 0, unspecified. */
public final class SizeDefaults {
    public static final int VALUE = 0;
}
