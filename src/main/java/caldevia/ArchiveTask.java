package caldevia;

/**
 * Kind 9: access to a protected folder (Android/data, Android/obb) that the task needs: the app's
 * name, the folder path, the package and the access type (0 and 3 generic, 1 data, 4 data of the
 * package, 5 obb of the package, others obb).
 */
public class ArchiveTask extends TaskBase {
    public String name;
    public String path;
    public String packageName;
    public int accessType;

    public ArchiveTask() {
        super(9);
    }
}
