/*
 * Immutable value holding a label, an enabled flag, start and end offsets and a required URI.
 * Equality covers all five fields, and the string form shows the URI.
 */
package app.core;

import android.net.Uri;

public final class MediaFileInfo {

    public final String label;
    public final boolean enabled;
    public final long startOffset;
    public final long endOffset;
    public final Uri uri;

    public MediaFileInfo(String label, boolean enabled, long previousPosition, long duration, Uri uri) {
        // uri.getClass() makes a null URI throw NullPointerException at construction, so later
        // uses of uri need no null check.
        uri.getClass();
        this.label = label;
        this.enabled = enabled;
        this.startOffset = previousPosition;
        this.endOffset = duration;
        this.uri = uri;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = true;
        if (this != obj) {
            if (obj instanceof MediaFileInfo) {
                MediaFileInfo other = (MediaFileInfo) obj;
                // Fields are compared in order, and the first mismatch yields false; the offsets
                // compare as exact long values.
                if (this.label.equals(other.label)) {
                    if (this.enabled == other.enabled) {
                        if (this.startOffset == other.startOffset) {
                            if (this.endOffset == other.endOffset) {
                                if (this.uri.equals(other.uri)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
                result = false;
            } else {
                result = false;
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with multiplier 31 through the helper calls, and the URI's hash
        // is added last.
        int result = this.label.hashCode();
        result = StringFormatter.hashBoolean(result * 31, 31, this.enabled);
        result = StringJoinUtils.hashLong(result, 31, this.startOffset);
        result = StringJoinUtils.hashLong(result, 31, this.endOffset);
        result = this.uri.hashCode() + result;
        return result;
    }

    @Override
    public final String toString() {
        String text;
        // Content URIs print in full and all others print only their path; getClass() then throws
        // if that path is null.
        if (PathUtils.isContentUri(this.uri.toString())) {
            text = this.uri.toString();
        } else {
            text = this.uri.getPath();
        }
        text.getClass();
        return text;
    }
}
