package app.core;

import java.util.Arrays;
import java.util.List;

/** Text files whose mime type is not text/*: textTypeOf gives each its number (1 ...), 0 for any other. */
public final class TextMimeTypes {
    private static final List<String> TEXT_APPLICATION_TYPES = Arrays.asList("application/json", "application/xml",
            "application/javascript", "application/x-sh", "application/x-yaml");

    private TextMimeTypes() {
    }

    public static int textTypeOf(String mimeType) {
        return TEXT_APPLICATION_TYPES.indexOf(mimeType) + 1;
    }

    public static boolean isTextMime(String mimeType) {
        return mimeType.startsWith("text/");
    }
}
