/*
 * Immutable pair of start and end offsets with value equality, so two matches covering the same
 * range compare equal and hash alike.
 */
package app.core;

public final class SearchMatch {
    public final int end;
    public final int start;

    public SearchMatch(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchMatch)) {
            return false;
        }
        SearchMatch searchMatch = (SearchMatch) obj;
        if (this.start != searchMatch.start) {
            return false;
        }
        return this.end == searchMatch.end;
    }

    public final int hashCode() {
        // Integer.hashCode returns the int itself, so start=2, end=5 hashes to 2*31+5 = 67.
        return Integer.hashCode(this.end) + (Integer.hashCode(this.start) * 31);
    }

    /**
     * For start=2 and end=5 this renders SearchMatch(start=2, end=5).
     */
    public final String toString() {
        int start = this.start;
        int end = this.end;
        StringBuilder sb = new StringBuilder("SearchMatch(start=");
        sb.append(start);
        sb.append(", end=");
        sb.append(end);
        sb.append(")");
        return sb.toString();
    }
}
