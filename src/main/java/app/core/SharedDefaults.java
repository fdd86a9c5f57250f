package app.core;

import android.os.Handler;
import android.os.Looper;

/** The main thread's handler, made lazily by its readers (ServiceSupplier kinds 13 and 16; RegexReplaceUtils posts the replace timeout on it). */
public final class SharedDefaults {
    private SharedDefaults() {
    }

    public static Handler create() {
        return new Handler(Looper.getMainLooper());
    }
}
