package app.core;

public abstract class CharPredicate implements ValuePredicate {

    /**
     * Returns a String representing the given char that can be included in the
     * source code of a Java program as a unicode escape.
     *
     * @param c char to encode
     * @return escape code sequence, such as "\\u0020"
     */
    public static String toUnicodeEscape(char c) {
        char[] cs = new char[6];
        cs[0] = '\\';
        cs[1] = 'u';
        for (int i=0; i<4; i++) {
            int d = c & 15;
            cs[5 - i] = "0123456789ABCDEF".charAt(d);
            c >>= 4;
        }
        return String.copyValueOf(cs);
    }

    /**
     * Returns an immutable CharPredicate for the characters in a String.
     * An empty String returns {@link NoneMatcher#INSTANCE}.
     *
     * @param chars any String you want to include in your set
     * @return an immutable CharPredicate for the characters in the String
     */
    public static CharPredicate fromString(String chars) {
        final int length = chars.length();
        if(length==0){
            return NoneMatcher.INSTANCE;
        }else if(length==1){
            return new SingleCharMatcher(chars.charAt(0), 0);
        }else if(length==2){
            return new TwoCharMatcher(chars.charAt(0),chars.charAt(1));
        }else{
            return new DerivedMatcher(chars);
        }
    }

    public abstract boolean matches(char c);

    public int indexOfMatch(CharSequence seq, int start) {
        final int limit = seq.length();
        ToastUtils.checkPositionIndex(start, limit);
        for (int i=start; i<limit; i++)
            if (matches(seq.charAt(i))) return i;
        return -1;
    }

    public boolean matchesAll(CharSequence seq) {
        for (int i=seq.length()-1; i>=0; i--)
            if (!matches(seq.charAt(i))) return false;
        return true;
    }

    public CharPredicate negate() {
        return new DerivedMatcher(this);
    }

}
