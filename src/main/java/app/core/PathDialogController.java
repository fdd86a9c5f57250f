package app.core;

import android.content.Context;

/** Asks for a new folder's name in the picker panel's folder (ActionDispatcher kind 24). */
public final class PathDialogController {
    public final Context context;
    public final ContentSelectPanel panel;
    public String selectedName;

    public PathDialogController(Context context, ContentSelectPanel panel) {
        this.context = context;
        this.panel = panel;
    }
}
