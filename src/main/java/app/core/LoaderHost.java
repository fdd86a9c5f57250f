package app.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Where a loader's results are delivered: posted to the main thread through handler.
 */
public class LoaderHost {
    public final Handler handler = new Handler(Looper.getMainLooper());
}
