package app.core;

import android.net.Uri;

/** Query strings of urls. */
public final class UrlUtils {
    private UrlUtils() {
    }

    /** prefix, then "?name=value&..." of the name and value pairs (encoded when asked). */
    public static String buildQuery(String prefix, Object[] pairs, boolean encode) {
        StringBuilder query = new StringBuilder(prefix);
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            query.append(i == 0 ? '?' : '&').append(encode ? Uri.encode(String.valueOf(pairs[i])) : pairs[i])
                    .append('=').append(encode ? Uri.encode(String.valueOf(pairs[i + 1])) : pairs[i + 1]);
        }
        return query.toString();
    }
}
