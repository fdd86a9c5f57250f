package caldevia;

/** What the protected-folder dialog shows: the context, app name, folder path, package and access type. */
public class ErrorInfo {
    public Object context;
    public Object name;
    public Object path;
    public Object packageName;
    public int accessType;
}
