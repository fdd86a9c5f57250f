/*
 * Wraps a LargeMarkdownContent as a BaseEntry value. Equality, hash code and text form all come
 * from the wrapped content.
 */
package app.core;

public final class LargeContent extends BaseEntry {
    public final LargeMarkdownContent content;

    public LargeContent(LargeMarkdownContent content) {
        this.content = content;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // instanceof also returns false for null, so equals(null) is false.
        if (!(obj instanceof LargeContent)) {
            return false;
        }

        LargeContent large = (LargeContent) obj;
        return this.content.equals(large.content);
    }

    @Override
    public final int hashCode() {
        return this.content.hashCode();
    }

    @Override
    public final String toString() {
        return "Large(content=" + this.content + ")";
    }
}
