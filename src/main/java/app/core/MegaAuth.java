package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Gate before a MEGA step: the MEGA engine must be ready before its dialogs and drives open.
 * The engine here is the stand-in in stubs/nz/mega/sdk, which needs nothing loaded, so a
 * request goes straight on; progressDialog is the dialog shown while a load runs (none then).
 */
public final class MegaAuth {
    public static TaskProgressDialog progressDialog;
    /** The MEGA account client of the engine. */
    public static com.vallenix.fileprovider.impl.netfs.mega.MegaClient instance;

    private MegaAuth() {
    }

    /** Same as runWhenReady: next runs once the MEGA engine is ready. */
    public static void init(Context context, Runnable next) {
        runWhenReady(context, next);
    }

    /** Runs next on the main thread once the MEGA engine is ready. */
    public static void runWhenReady(Context context, Runnable next) {
        new Handler(Looper.getMainLooper()).post(next);
    }
}
