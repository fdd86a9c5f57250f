package app.core;

import android.os.Handler;
import android.os.Looper;

import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * The queue's callback of one bar. The queue (VariantHolder2 type 13) sends the bar to handler:
 * message 0 shows it, message 1 dismisses it (arg1 = the dismiss event).
 */
public class SnackbarCallback {
    public static final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        BaseTransientBottomBar bar = (BaseTransientBottomBar) message.obj;
        if (message.what == 0) {
            bar.show();
            return true;
        } else if (message.what == 1) {
            bar.dismiss();
            return true;
        }
        return false;
    });

    public final BaseTransientBottomBar bar;

    public SnackbarCallback(BaseTransientBottomBar bar) {
        this.bar = bar;
    }
}
