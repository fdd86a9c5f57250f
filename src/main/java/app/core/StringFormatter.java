package app.core;

/**
 * The base that AppIconFetcher extends; the fetcher writes its own equals, hashCode and toString.
 */
public class StringFormatter {

    /** One step of a data class hashCode: (hash + the boolean's hash) * multiplier. */
    public static int hashBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }
}
