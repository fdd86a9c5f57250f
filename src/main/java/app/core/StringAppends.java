package app.core;

/** Builds text from alternating parts. */
public final class StringAppends {
    private StringAppends() {
    }

    public static StringBuilder builderOf(String first, String second, int value, String third, int value2) {
        return new StringBuilder().append(first).append(value).append(second).append(value2).append(third);
    }
}
