/*
 * Handler that delivers its messages on the looper passed to its constructor.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler extends Handler {
    public MainHandler(Looper mainLooper) {
        super(mainLooper);

        Looper.getMainLooper();
    }


}
