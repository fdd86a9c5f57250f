package app.core;

import java.util.ArrayList;

/** The storage folders of one installed app, listed under appfolder://. */
public final class AppFolderGroup extends DataBuffer {
    public final String packageName;
    public final ArrayList<AppFolder> folders = new ArrayList<>();

    public AppFolderGroup(String packageName) {
        super("appfolder://" + packageName, packageName, -1, 0);
        this.packageName = packageName;
        this.directory = true;
    }
}
