/*
 * Value holder for markdown split into lines with lineStarts, a parallel searchLines and
 * searchLineStarts pair, and headings. The int arrays are compared, hashed and printed by content
 * through Arrays, while the lists use their own equals and hashCode. Two instances built from
 * separate but equal arrays therefore count as equal.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;

public final class LargeMarkdownContent {
    public final ArrayList lines;
    public final int[] lineStarts;
    public final ArrayList searchLines;
    public final int[] searchLineStarts;
    public final ArrayList headings;

    public LargeMarkdownContent(ArrayList lines, int[] lineStarts, ArrayList searchLines, int[] searchLineStarts, ArrayList headings) {
        this.lines = lines;
        this.lineStarts = lineStarts;
        this.searchLines = searchLines;
        this.searchLineStarts = searchLineStarts;
        this.headings = headings;
    }

    /**
     * Uses Arrays.equals for the int arrays; plain equals there would compare array identity.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LargeMarkdownContent)) {
            return false;
        }
        LargeMarkdownContent other = (LargeMarkdownContent) obj;
        return this.lines.equals(other.lines) && Arrays.equals(this.lineStarts, other.lineStarts) && this.searchLines.equals(other.searchLines) && Arrays.equals(this.searchLineStarts, other.searchLineStarts) && this.headings.equals(other.headings);
    }

    /**
     * Combines fields in the same order as equals with a multiplier of 31, and arrays go through
     * Arrays.hashCode so equal instances hash alike.
     */
    public final int hashCode() {
        int hashCode = this.lines.hashCode() * 31;
        int hashCode2 = (Arrays.hashCode(this.lineStarts) + hashCode) * 31;
        int hashCode3 = StringHelpers.hashStep(this.searchLines, hashCode2, 31);
        int hashCode4 = (Arrays.hashCode(this.searchLineStarts) + hashCode3) * 31;
        return this.headings.hashCode() + hashCode4;
    }

    /**
     * Arrays.toString prints the array elements rather than an identity string.
     */
    public final String toString() {
        String arrays = Arrays.toString(this.lineStarts);
        String arrays2 = Arrays.toString(this.searchLineStarts);
        return "LargeMarkdownContent(lines=" + this.lines + ", lineStarts=" + arrays + ", searchLines=" + this.searchLines + ", searchLineStarts=" + arrays2 + ", headings=" + this.headings + ")";
    }
}
