package app.core;

import android.content.Context;

import com.vallenix.fileexplorer.App;

/** The reminder notifications' handlers, started once for the application, and the tracker that counts their shows. */
public final class SceneManager {
    private static SceneManager instance;
    public MultiCallbackHandler tracker = new MultiCallbackHandler(App.instance);
    private Context started;

    public static synchronized SceneManager getInstance() {
        if (instance == null) {
            instance = new SceneManager();
        }
        return instance;
    }

    /** Registers the package-install handler and the unlock/charging scan handler. */
    public synchronized void start(Context context) {
        Context app = context.getApplicationContext();
        if (app == started) {
            return;
        }
        started = app;
        tracker = new MultiCallbackHandler((App) app);
        new EventRegistrar(app).register();
        new ScanRegistrar(app).register();
    }
}
