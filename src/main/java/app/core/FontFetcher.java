package app.core;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import java.util.ArrayList;
import java.util.List;

/** Queries the font providers for a chain of font requests. */
public final class FontFetcher {
    private FontFetcher() {
    }

    /**
     * Asks each request's provider in turn. The first request whose status is not ok ends the query
     * with that status; otherwise the result holds one font list per request, in order.
     */
    public static FontFetchResult fetchFonts(Context context, List<FontRequest> requests) throws PackageManager.NameNotFoundException {
        ArrayList fonts = new ArrayList(requests.size());
        for (FontRequest request : requests) {
            FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(context, null, request);
            if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
                return new FontFetchResult(result.getStatusCode(), null);
            }
            fonts.add(result.getFonts());
        }
        return new FontFetchResult(FontsContractCompat.FontFamilyResult.STATUS_OK, fonts);
    }
}
