/*
 * Declares a fetch that loads data at a given priority into a callback. It can be cancelled and
 * recycled, and it reports its data source and resource class.
 */
package app.core;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

public interface DataFetcher {
    void cancel();

    void loadData(Priority priority, FetchCallback callback);

    void recycle();

    DataSource getDataSource();

    Class getResourceClass();
}
