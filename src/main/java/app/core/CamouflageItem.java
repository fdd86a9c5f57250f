package app.core;

import java.io.File;

/** A disguised picture or video in its hidden folder, or a folder that holds a .nomedia file. */
public final class CamouflageItem {
    public final File file;

    public CamouflageItem(File file) {
        this.file = file;
    }
}
