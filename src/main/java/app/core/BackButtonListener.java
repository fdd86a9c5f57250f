package app.core;

import android.view.ActionMode;
import android.view.View;

/** The back button of a text selection's action mode: ends the mode. */
public final class BackButtonListener implements View.OnClickListener {
    public final EditorTab host;
    public final ActionMode mode;

    public BackButtonListener(EditorTab host, ActionMode mode) {
        this.host = host;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        mode.finish();
    }
}
