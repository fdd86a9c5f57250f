/*
 * Immutable path value with a persistent flag; the path is accepted in only two forms, and both
 * fields take part in equality.
 */
package app.core;

import java.util.Arrays;
import java.util.regex.Pattern;

public final class RoutePath {
    public final String path;
    public final boolean persistent;

    public RoutePath(String path, boolean persistent) {
        // The whole string must match: a slash followed by anything, newlines included, or "ns:"
        // plus digits, optionally followed by a slash and more. E.g. "/a/b" and "ns:12/x" pass,
        // while "a/b" and "ns:x" fail.
        if (Pattern.matches("(/(.|[\\r\\n])*)|(ns:[0-9]+(/.*)?)", path)) {
            this.path = path;
            this.persistent = persistent;
            return;
        }
        ErrorLogger.fail("String 'path' does not match pattern");
        throw null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires exactly RoutePath, not a subclass; equal path text and an equal flag make two
        // instances equal, matching hashCode, which hashes the same two fields.
        if (obj.getClass().equals(RoutePath.class)) {
            RoutePath routePath = (RoutePath) obj;
            if ((this.path == routePath.path || this.path.equals(routePath.path)) && this.persistent == routePath.persistent) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object[] objArr = new Object[2];
        Boolean valueOf = Boolean.valueOf(this.persistent);
        objArr[0] = this.path;
        objArr[1] = valueOf;
        return Arrays.hashCode(objArr);
    }

    @Override
    public final String toString() {
        return ToStringHelper.INSTANCE.format(this, false);
    }
}
