/*
 * Immutable value that holds five nullable strings. Equality and hash code are defined over all
 * five fields in the order first to fifth.
 */
package app.core;

import java.util.Objects;

public final class StringQuintuple {
    public final String fifth;
    public final String first;
    public final String fourth;
    public final String second;
    public final String third;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StringQuintuple)) {
            return false;
        }
        StringQuintuple stringQuintuple2 = (StringQuintuple) other;
        // Objects.equals treats two nulls as equal, so fields that are null on both sides match.
        return Objects.equals(this.first, stringQuintuple2.first) && Objects.equals(this.second, stringQuintuple2.second) && Objects.equals(this.third, stringQuintuple2.third) && Objects.equals(this.fourth, stringQuintuple2.fourth) && Objects.equals(this.fifth, stringQuintuple2.fifth);
    }

    @Override
    public final int hashCode() {
        String str = this.first;
        // The seed is 17 * 31 = 527, and each null field adds 0. With all five fields null the
        // result is 527 * 31^4 = 486695567. With real strings, overflow wraps silently, so equal
        // objects still get equal hashes.
        int hashCode = ((str != null ? str.hashCode() : 0) + 527) * 31;
        String str2 = this.second;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.third;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.fourth;
        int hashCode4 = (hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.fifth;
        return hashCode4 + (str5 != null ? str5.hashCode() : 0);
    }

    public StringQuintuple(String first, String second, String third, String fourth, String fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }
}
