package app.core;

import android.app.Application;
import android.content.Context;

import com.vallenix.fileexplorer.App;

/** The running application, for code with no Context at hand: application, and app.context. */
public final class AppGlobals {
    public static final AppGlobals app = new AppGlobals();
    public static Application application = App.instance;
    public Context context = App.instance;
    /** The list that a page last loaded, shared with code that reads it after the page. */
    public static final ListStore listStore = new ListStore();

    public static final class ListStore {
        public java.util.List items = new java.util.ArrayList();

        public void setItems(java.util.List items) {
            this.items = items;
        }
    }

    private AppGlobals() {
    }
}
