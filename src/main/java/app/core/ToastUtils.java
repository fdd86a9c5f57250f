package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.google.common.base.Preconditions;
import com.vallenix.fileexplorer.App;

/**
 * Shows toasts from any thread: a text or a string resource, short (0) or long (1), with the
 * application context when none is given.
 */
public class ToastUtils {

    // The toast shown last, so a caller can cancel it (the exit hint)
    public static Toast currentToast;

    // The context toasts without one of their own use; set by init
    public static Context toastContext;

    public static void init(Context context) {
        toastContext = context.getApplicationContext();
    }

    public static void show(int resId) {
        Context context = toastContext != null ? toastContext : App.context;
        show(context, context.getText(resId), Toast.LENGTH_SHORT);
    }

    public static void show(int resId, Context context, int duration) {
        show(context, context.getText(resId), duration);
    }

    public static void show(Context context, CharSequence text, int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(context, text, duration);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> showNow(context, text, duration));
        }
    }

    private static void showNow(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        currentToast = toast;
        toast.show();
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

    public static void toast(int resId) {
        show(resId);
    }

    public static void showShort(int resId) {
        show(resId);
    }

    public static void showShortToast(int resId) {
        show(resId);
    }

    public static void showResId(int resId) {
        show(resId);
    }

    public static void toast(int resId, Context context, int duration) {
        show(resId, context, duration);
    }

    public static void showToastById(int resId, Context context, int duration) {
        showById(resId, context, duration);
    }

    public static void showById(int resId, Context context, int duration) {
        show(resId, context, duration);
    }

    public static void showRes(int resId, Context context, int duration) {
        show(resId, context, duration);
    }

    public static void showToastRes(int resId, Context context, int duration) {
        show(resId, context, duration);
    }

    public static void setButtonEnabled(MaterialDialog dialog, WhichButton which, boolean enabled) {
        DialogActionExtKt.setActionButtonEnabled(dialog, which, enabled);
    }

    public static void checkThread() {
        Preconditions.checkState(Looper.myLooper() == Looper.getMainLooper(), "Not on the main thread");
    }

    public static void checkState(boolean expression) {
        Preconditions.checkState(expression);
    }

    public static void checkIndex(int index, int size) {
        Preconditions.checkElementIndex(index, size);
    }

    public static void checkArgument(String message, boolean expression) {
        Preconditions.checkArgument(expression, message);
    }

    public static void checkArgument(int value, String template, boolean expression) {
        Preconditions.checkArgument(expression, template, value);
    }

    public static void checkArgumentValue(int value, String template, boolean expression) {
        Preconditions.checkArgument(expression, template, value);
    }

    public static void checkNotNull(Object reference, String name) {
        Preconditions.checkNotNull(reference, name);
    }
}
