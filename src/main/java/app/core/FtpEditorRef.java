package app.core;

/** The server editor a picked private key goes to. */
public final class FtpEditorRef {
    public final FtpServerEditor editor;

    public FtpEditorRef(FtpServerEditor editor) {
        this.editor = editor;
    }
}
