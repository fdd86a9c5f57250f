package app.core;

/** The flat running-apps list: its adapter and the row in work. */
public class FlatAppListFragment extends AppFiguresFragment {
    public final FlatListAdapter adapter = new FlatListAdapter();
    public FileItem current;
}
