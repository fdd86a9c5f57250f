package app.core;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.ActionMode;
import android.view.View;

/** Puts the clipboard's text in place of the selection, then ends the action mode. */
public final class PasteListener implements View.OnClickListener {
    public final EditorTab host;
    public final ActionMode mode;

    public PasteListener(EditorTab host, ActionMode mode) {
        this.host = host;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) host.context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0 && host.editArea != null) {
            host.editArea.insertText(String.valueOf(clip.getItemAt(0).coerceToText(host.context)));
        }
        mode.finish();
    }
}
