package app.core;

/** Hears clicks on the rows of a FileGridAdapter. */
public interface OnFileItemClickListener {
    void onItemClick(FileRow fileRow);

    void onItemLongClick(int position, FileRow fileRow);
}
