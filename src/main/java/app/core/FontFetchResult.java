package app.core;

import java.util.List;

/**
 * Fonts a provider query returned: status 0 (ok), 1 (wrong certificates) or 2 (unexpected data),
 * and per request of a fallback chain one FontsContractCompat.FontInfo[] (null unless status is 0).
 */
public final class FontFetchResult {
    public final int status;
    public final List fonts;

    public FontFetchResult(int status, List fonts) {
        this.status = status;
        this.fonts = fonts;
    }
}
