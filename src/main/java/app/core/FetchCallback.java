/*
 * Callback through which a data fetch reports either the loaded data, with the keys, fetcher and
 * data source involved, or the exception that made it fail.
 */
package app.core;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

/**
 * Callback for the results of a data fetch.
 */
public interface FetchCallback {

    /**
     * attemptedKey is passed separately from sourceKey, so the two keys can differ.
     */
    void onDataReady(Key sourceKey, Object data, DataFetcher<?> fetcher,
                     DataSource dataSource, Key attemptedKey);

    void onLoadFailed(Key sourceKey, Exception e, DataFetcher<?> fetcher, DataSource dataSource);

}
