package app.core;

import android.widget.CompoundButton;

/**
 * The server editor's switches, by kind: 0 key login, 1 HTTPS for WebDAV, 2 anonymous login.
 * ServerEditorSwitchHandler does what each switch does.
 */
public final class EditorCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final FtpServerEditor editor;
    public final int kind;

    public EditorCheckListener(FtpServerEditor editor, int kind) {
        this.editor = editor;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        new ServerEditorSwitchHandler(editor, kind).onCheckedChanged(button, isChecked);
    }
}
