package app.core;

import android.app.Application;
import android.content.Context;

import com.vallenix.fileexplorer.App;

/** The running application, for code with no Context at hand: application, and app.context. */
public final class AppGlobals {
    public static final AppGlobals app = new AppGlobals();
    public static Application application = App.instance;
    public Context context = App.instance;

    private AppGlobals() {
    }
}
