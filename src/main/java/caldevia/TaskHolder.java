package caldevia;

import android.widget.EditText;

/** The find and replace fields of the editor's find/replace bar. */
public final class TaskHolder {
    public EditText findField;
    public EditText replaceField;
}
