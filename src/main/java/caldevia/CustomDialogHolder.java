package caldevia;

import android.view.View;
import android.widget.TextView;

/** A file-task question shown with its own body (root): its message goes in the body's message view. */
public class CustomDialogHolder {
    public final AlertDialogBuilder dialog;
    public final View root;

    public CustomDialogHolder(AlertDialogBuilder dialog, View root) {
        this.dialog = dialog;
        this.root = root;
    }

    public static void setText(View view, String text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }
}
