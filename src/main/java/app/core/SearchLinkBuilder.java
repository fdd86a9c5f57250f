package app.core;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

/** Builds the web search for the selection menu's search action: the names, then the kind word (apk, image, music, video). */
public final class SearchLinkBuilder {

    private SearchLinkBuilder() {
    }

    /** Null when there is nothing to search for. */
    public static SearchLink build(Context context, String type, String query) {
        if (TextUtils.isEmpty(query)) {
            return null;
        }
        String terms = TextUtils.isEmpty(type) ? query : query + " " + type;
        return new SearchLink("https://www.google.com/search?q=" + Uri.encode(terms));
    }
}
