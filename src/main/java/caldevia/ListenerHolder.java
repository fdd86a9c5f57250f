package caldevia;

import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** A folder view and the loader that fills it (BackgroundTask 11 shows loaded items). */
public class ListenerHolder {
    /** Loads folders; its started loads wait in pendingTasks. */
    public static class Loader {
        public final ArrayList pendingTasks = new ArrayList();
    }

    /** A list that can go back to a saved scroll position. */
    public interface ScrollList {
        void restoreState(Parcelable state);
    }

    /** Shows a folder's items; keeps each folder's scroll state by path. */
    public abstract static class FolderView {
        public final HashMap<String, Parcelable> scrollStates = new HashMap<>();
        public String currentPath;
        public ScrollList list;

        public abstract void showItems(ItemRequest request, List items);
    }

    public final Loader loader;
    public final FolderView view;

    public ListenerHolder(Loader loader, FolderView view) {
        this.loader = loader;
        this.view = view;
    }
}
