package caldevia;

/** Joins a label and its mark. */
public final class TextJoiner {
    public static String join(String first, String second) {
        return first + second;
    }
}
