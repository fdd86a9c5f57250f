/*
 * Base view model that gives each instance its own CacheStore.
 */
package app.core;

import android.app.Application;

import com.github.solvolix.base.BaseViewModel;

public abstract class AppViewModel extends BaseViewModel {
    public final CacheStore cache = new CacheStore();

    public AppViewModel(Application application) {
        super(application);
        // getClass() throws NullPointerException at once if application is null.
        application.getClass();
    }
}
