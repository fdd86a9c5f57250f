package app.core;

/**
 * The characters and words that make a plain written value ambiguous (MixedHelper.needsQuotes):
 * markup characters, control characters, and words read as booleans or null.
 */
public final class QuotingRules {
    private static final String RESERVED_CHARS = ":#,[]{}&*!|>'\"%@`=;";
    private static final String[] RESERVED_WORDS = {"true", "false", "null", "yes", "no", "on", "off", "~"};

    private QuotingRules() {
    }

    public static boolean isReservedChar(char c) {
        return RESERVED_CHARS.indexOf(c) >= 0;
    }

    /** Control characters and the surrogate halves cannot be written bare. */
    public static boolean isUnsafeChar(char c) {
        return c < 0x20 || c == 0x7f || Character.isSurrogate(c);
    }

    public static boolean isReservedWord(String value) {
        for (String word : RESERVED_WORDS) {
            if (word.equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }
}
