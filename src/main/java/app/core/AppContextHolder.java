package app.core;

import android.content.Context;
import com.vallenix.fileexplorer.App;

/** Holds the application context for the split-install graph and the reader settings. */
public final class AppContextHolder {
    private static Context appContext;

    public final Context context;
    /** The application the context belongs to. */
    public final Context app;

    public AppContextHolder(Context context) {
        Context application = context.getApplicationContext();
        this.context = application != null ? application : context;
        this.app = this.context;
        appContext = this.context;
    }

    public static Context getContext() {
        return appContext != null ? appContext : App.instance;
    }
}
