package caldevia;

import android.content.Context;
import android.widget.Toast;

import com.vallenix.fileexplorer.App;

/** Short messages: show with a context (duration 1 long), showToast with a string resource. */
public final class ToastHelper {
    public static void show(Context context, String message, int duration) {
        Toast.makeText(context, message, duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        Toast.makeText(App.context, resId, Toast.LENGTH_SHORT).show();
    }
}
