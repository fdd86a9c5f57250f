package app.core;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;

/**
 * Notified when the contents of a clipboard change.
 */
public interface ClipboardChangeListener
{
    /**
     * Called when the contents of the clipboard have changed.
     *
     * @param clipboard  The clipboard that changed
     * @param newContent The new contents of the clipboard
     */
    Transferable onChange(Clipboard clipboard, Transferable newContent);
}
