package app.core;

/** The flat running-apps list: its adapter and the row in work. */
public class FileListFragment2 extends AppFiguresFragment {
    public final FileAdapter2 adapter = new FileAdapter2();
    public FileItem current;
}
