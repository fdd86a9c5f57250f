package app.core;

/** Path checks of the archive extraction. */
public final class UrlChecker {
    private UrlChecker() {
    }

    /** path below root, without the leading separator; path itself when it is not below root. */
    public static String relativePath(String root, String path) {
        if (root == null || root.isEmpty() || !path.startsWith(root)
                || (path.length() > root.length() && !root.endsWith("/")
                        && path.charAt(root.length()) != '/')) {
            return path;
        }
        String rest = path.substring(root.length());
        return rest.startsWith("/") ? rest.substring(1) : rest;
    }

    public static boolean isAbsolutePath(String path) {
        return path.startsWith("/");
    }
}
