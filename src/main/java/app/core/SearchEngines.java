package app.core;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

/**
 * The web search engines of the search setting (key_pref_search_engine picks one of R.array.t:
 * Google, Bing, DuckDuckGo). resolve gives the address of a search, or the engine's start page
 * when there is no query.
 */
public final class SearchEngines {
    private static final String[] HOME = {"https://www.google.com/", "https://www.bing.com/", "https://duckduckgo.com/"};
    private static final String[] SEARCH = {"https://www.google.com/search?q=", "https://www.bing.com/search?q=", "https://duckduckgo.com/?q="};

    private SearchEngines() {
    }

    /** type "all" searches the query alone; another type (apk, image ...) is added to the terms. */
    public static SearchLink resolve(Context context, String type, String query) {
        int engine = PrefsUtil.getPreferences(context).getInt("key_pref_search_engine", 0);
        if (engine < 0 || engine >= HOME.length) {
            engine = 0;
        }
        if (TextUtils.isEmpty(query)) {
            return new SearchLink(HOME[engine]);
        }
        String terms = TextUtils.isEmpty(type) || "all".equals(type) ? query : query + " " + type;
        return new SearchLink(SEARCH[engine] + Uri.encode(terms));
    }
}
