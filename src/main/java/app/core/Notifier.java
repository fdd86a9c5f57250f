package app.core;

import android.widget.Toast;

import com.vallenix.fileexplorer.App;

/**
 * Tells the user what a background job is doing (kind 1: the LAN scan) with a toast.
 */
public final class Notifier {
    public final int kind;
    public String message;

    public Notifier(int kind) {
        this.kind = kind;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void show(boolean longDuration) {
        if (this.message != null) {
            Toast.makeText(App.context, this.message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
    }
}
