package caldevia;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

/** The state of the name-clash dialog: the choice, the dialog, its callback and "apply to all". */
public class MenuState {
    public int choice;
    public AlertDialogBuilder dialog;
    public ConflictCallback callback;
    public CheckBox applyToAll;

    public static void setText(View view, String text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }
}
