package app.core;

/** The sectioned running-apps list: its adapter, the row in work (child) and that row's item. */
public class ItemListFragment extends AppFiguresFragment {
    public final GroupAdapter adapter = new GroupAdapter();
    public SectionChild child;
    public Object item;
}
