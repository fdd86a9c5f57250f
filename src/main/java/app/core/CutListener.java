package app.core;

import android.view.View;

/** Cuts the selected text to the clipboard (a text selection's action mode). */
public final class CutListener implements View.OnClickListener {
    public final EditorTab host;

    public CutListener(EditorTab host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        call(host, "cut");
    }

    /** Runs method in the tab's editing page, if it has one. */
    static void call(EditorTab tab, String method) {
        if (tab.editArea != null) {
            NativeCallRequest request = new NativeCallRequest();
            request.method = method;
            tab.editArea.execute(request);
        }
    }
}
