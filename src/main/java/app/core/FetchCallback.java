/*
 * Callback through which a data fetch reports either the loaded data, with the keys, fetcher and
 * data source involved, or the exception that made it fail.
 */
package app.core;

import com.bumptech.glide.load.DataSource;

/**
 * Callback for the results of a data fetch.
 */
public interface FetchCallback {

    /**
     * attemptedKey is passed separately from sourceKey, so the two keys can differ.
     */
    void onDataReady(SourceKey sourceKey, Object data, LoadFetcher fetcher,
                     DataSource dataSource, SourceKey attemptedKey);

    void onLoadFailed(SourceKey sourceKey, Exception e, LoadFetcher fetcher, DataSource dataSource);

}
