package app.core;

/** Appends several parts to a builder. */
public final class TextAppends {
    private TextAppends() {
    }

    public static void appendParts(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first).append(second).append(third).append(fourth);
    }
}
