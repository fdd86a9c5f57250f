package app.core;

/** Holds the file list a selection task works on. */
public final class FragmentHolder {
    public final FileListFragment fragment;

    public FragmentHolder(FileListFragment fragment) {
        this.fragment = fragment;
    }
}
