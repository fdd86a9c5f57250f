package app.core;

import com.vallenix.fileexplorer.ui.homepage.ItemDragHelperCallback;

/** The drag reordering of CategoryAdapter's header grid; maxScrollSpeed -1 means not yet read. */
public final class DragCallback extends ItemDragHelperCallback {
    public int maxScrollSpeed;
}
