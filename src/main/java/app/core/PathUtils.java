package app.core;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Path helpers for local absolute paths.
 */
public final class PathUtils {

    private PathUtils() {
    }

    /**
     * Collapses repeated slashes and resolves "." and ".." ("/a//b/../c/" -> "/a/c"); with
     * endSlash the result ends with "/". A path that is empty, not absolute or climbs above the
     * root gives null.
     */
    public static String normalize(String path, boolean endSlash) {
        if (path == null || !path.startsWith("/")) {
            return null;
        }
        Deque<String> parts = new ArrayDeque<>();
        for (String part : path.split("/")) {
            if (part.isEmpty() || part.equals(".")) {
                continue;
            }
            if (part.equals("..")) {
                if (parts.pollLast() == null) {
                    return null;
                }
            } else {
                parts.addLast(part);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append('/').append(part);
        }
        if (endSlash || sb.length() == 0) {
            sb.append('/');
        }
        return sb.toString();
    }

    /** The parent folder with a trailing slash ("/a/b/c" and "/a/b/c/" -> "/a/b/"); "/" for "/" and for names without a slash. */
    public static String getParent(String path) {
        String trimmed = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        int slash = trimmed.lastIndexOf('/');
        return slash < 0 ? "/" : trimmed.substring(0, slash + 1);
    }
}
