package app.core;

/** The encoding dialog shown (null when none is open) and the holder of the note tab it applies to (content). */
public final class EncodingDialogController {
    public EncodingDialog dialog;
    public Object owner;
}
