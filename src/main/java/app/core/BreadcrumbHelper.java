package app.core;

import java.util.ArrayList;

/**
 * Splits a path into its breadcrumb parts: the scheme or root first, then one part per folder,
 * so "/sdcard/DCIM" gives ["/", "sdcard", "DCIM"] and "smb://host/share" gives ["smb://", "host", "share"].
 */
public final class BreadcrumbHelper {
    public static ArrayList<String> split(String path) {
        ArrayList<String> parts = new ArrayList<>();
        if (path == null || path.isEmpty()) {
            return parts;
        }
        int start;
        int scheme = path.indexOf("://");
        if (scheme >= 0) {
            start = scheme + 3;
            parts.add(path.substring(0, start));
        } else if (path.startsWith("/")) {
            start = 1;
            parts.add("/");
        } else {
            start = 0;
        }
        for (String part : path.substring(start).split("/")) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        return parts;
    }
}
