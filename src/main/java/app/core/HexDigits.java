/*
 * Holds the sixteen hex digit characters in lower or upper case, so digits[v] gives the character
 * for a value v from 0 to 15.
 */
package app.core;

public final class HexDigits {
    public static final HexDigits LOWER = new HexDigits(true);
    public static final HexDigits UPPER = new HexDigits(false);
    public final char[] digits;

    public HexDigits(boolean lowerCase) {
        this.digits = (lowerCase ? "0123456789abcdef" : "0123456789ABCDEF").toCharArray();
    }
}
