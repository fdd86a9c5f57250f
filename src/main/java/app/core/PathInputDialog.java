package app.core;

import android.content.Context;
import android.widget.EditText;

/** A dialog's path field, which a folder picker (ClickDispatcher kind 3) fills in. */
public final class PathInputDialog {
    public final EditText input;

    public PathInputDialog(Context context) {
        this.input = new EditText(context);
    }
}
