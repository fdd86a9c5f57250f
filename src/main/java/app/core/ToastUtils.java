package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.vallenix.fileexplorer.App;

/**
 * Shows toasts from any thread: a text or a string resource, short (0) or long (1), with the
 * application context when none is given.
 */
public class ToastUtils {

    public static void show(int resId) {
        show(App.context, App.context.getText(resId), Toast.LENGTH_SHORT);
    }

    public static void show(int resId, Context context, int duration) {
        show(context, context.getText(resId), duration);
    }

    public static void show(Context context, CharSequence text, int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, duration).show());
        }
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showToast(int resId, Context context, int duration) {
        show(resId, context, duration);
    }

    public static void showToast(Context context, CharSequence text, int duration) {
        show(context, text, duration);
    }

    public static void showText(Context context, CharSequence text, int duration) {
        show(context, text, duration);
    }

    public static void showMessage(int resId) {
        show(resId);
    }
}
