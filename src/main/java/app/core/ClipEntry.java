package app.core;

import java.util.LinkedList;

/**
 * One entry of the multi-entry clipboard (ClipboardManager.entries): the files of one copy or cut.
 */
public final class ClipEntry {
    public final LinkedList files = new LinkedList();
}
