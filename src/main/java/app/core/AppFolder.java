package app.core;

/** A folder on the storage that belongs to an app (its media or data folder). */
public final class AppFolder extends DataBuffer {
    public String folderPath;

    public AppFolder() {
    }

    public AppFolder(String folderPath) {
        this.folderPath = folderPath;
        this.path = folderPath;
        this.directory = true;
    }
}
