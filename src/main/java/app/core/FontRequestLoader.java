/*
 * Loads downloadable-font typefaces synchronously and remembers them under a key built from the
 * provider identifiers and weight. A caller builds the key with buildCacheKey and passes it to
 * getFontSync. getFontSync checks the LRU cache, fetches font info from the providers through
 * FontFetcher, and reduces the fetch outcome to one result code. On success it builds a Typeface
 * with TypefaceCompat and caches it. The static executor, lock and state map belong to the class
 * as a whole; the executor runs queued work on at most one thread.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Trace;

import androidx.collection.LruCache;
import androidx.collection.SimpleArrayMap;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat.FontInfo;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class FontRequestLoader {

  /**
   * Holds at most 16 typefaces keyed by strings from buildCacheKey; putting a 17th evicts the
   * least recently used one.
   */
  public static final LruCache TYPEFACE_CACHE = new LruCache(16);
  public static final ThreadPoolExecutor FONT_EXECUTOR;
  public static final Object LOCK;
  public static final SimpleArrayMap FONT_STATE;

  static {
    ThreadFactory threadFactory = new ThreadFactoryBuilder().setNameFormat("fonts-androidx-%d").build();
    LinkedBlockingDeque<Runnable> deque = new LinkedBlockingDeque<>();
    // Core size 0, max 1 and an unbounded deque mean tasks queue up and run one at a time on a
    // single thread, which ends after 10000 ms idle.
    ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 10000L, TimeUnit.MILLISECONDS, deque, threadFactory);
    executor.allowCoreThreadTimeOut(true);
    FONT_EXECUTOR = executor;
    LOCK = new Object();
    FONT_STATE = new SimpleArrayMap(0);
  }

  /**
   * Joins each provider's identifier with the weight, separated by semicolons; providers with
   * identifiers A and B at weight 400 give "A-400;B-400".
   */
  public static String buildCacheKey(int weight, List<FontRequest> providers) {
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < providers.size(); i++) {
      FontRequest provider = providers.get(i);
      builder.append(provider.getIdentifier());
      builder.append("-");
      builder.append(weight);
      // The separator is skipped after the last provider, so the key has no trailing semicolon.
      if (i < providers.size() - 1) {
        builder.append(";");
      }
    }
    return builder.toString();
  }

  /**
   * Returns a FontResult holding either a typeface or a nonzero code. A cache hit skips fetching
   * entirely, so cacheKey must come from buildCacheKey for these same providers. style is passed
   * straight to TypefaceCompat.
   */
  public static FontResult getFontSync(String cacheKey, Context context, List<FontRequest> providers, int style) {
    LruCache cache = TYPEFACE_CACHE;
    // This outer section is ended in the finally block at the bottom, so every return path closes
    // it, including the early cache hit.
    Trace.beginSection(StringHelper.truncateSectionName("getFontSync"));
    try {
        Typeface typeface = (Typeface) cache.get(cacheKey);
        if (typeface != null) {
          return new FontResult(typeface);
        }
        FontFetchResult query;
        try {
            query = FontFetcher.fetchFonts(context, providers);
        }
        catch (PackageManager.NameNotFoundException ex3) {
            // A provider package that cannot be found gives code -1, and nothing is cached.
            return new FontResult(-1);
        }
        List fonts = query.fonts;
        int resultCode;
        // Only the first font list decides the code. Status 0 with no entries gives 1, and the
        // first entry with a nonzero result gives that code, with negatives folded to -3: codes 0,
        // 2 give 2 and 0, -5 give -3. Status 1 gives -2; any other status gives -3.
        if (query.status == 0) {
            FontInfo[] entries = (FontInfo[]) fonts.get(0);
            if (entries == null || entries.length == 0) {
                resultCode = 1;
            }
            else {
                resultCode = 0;
                for (FontInfo font : entries) {
                    final int resultCode2 = font.getResultCode();
                    if (resultCode2 != 0) {
                        resultCode = resultCode2 < 0 ? -3 : resultCode2;
                        break;
                    }
                }
            }
        }
        else if (query.status == 1) {
            resultCode = -2;
        }
        else {
            resultCode = -3;
        }
        if (resultCode != 0) {
            return new FontResult(resultCode);
        }
        Typeface typeface2;
        // With several font lists on API 29 or later, one typeface with fallbacks is built from
        // all of them; otherwise only the first list is used, even if more were fetched.
        if (fonts.size() > 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Trace.beginSection(StringHelper.truncateSectionName("TypefaceCompat.createFromFontInfoWithFallback"));
            try {
                typeface2 = TypefaceCompat.createFromFontInfoWithFallback(context, null, fonts, style);
            }
            finally {
                Trace.endSection();
            }
        }
        else {
            final FontInfo[] array2 = (FontInfo[]) fonts.get(0);
            Trace.beginSection(StringHelper.truncateSectionName("TypefaceCompat.createFromFontInfo"));
            try {
                typeface2 = TypefaceCompat.createFromFontInfo(context, null, array2, style);
            }
            finally {
                Trace.endSection();
            }
        }
        // Only a successful build is cached, so a failure is tried again on the next call with the
        // same key.
        if (typeface2 != null) {
            cache.put(cacheKey, typeface2);
            return new FontResult(typeface2);
        }
        return new FontResult(-3);
    }
    finally {
        Trace.endSection();
    }
  }

}
