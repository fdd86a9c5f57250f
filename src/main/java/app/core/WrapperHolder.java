package app.core;

import com.afollestad.materialdialogs.MaterialDialog;
import com.vallenix.fileexplorer.MainActivity;

/**
 * Holds a callback's owner and its kind, with the object it wraps (inner) and what it hands on (payload).
 */
public final class WrapperHolder implements Runnable {
    public final Object owner;
    public final int kind;
    public Object inner;
    public Object payload;

    public WrapperHolder(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * Kind 5, a storage analysis's result holder: a result came in, so the analyzer's rows show it.
     * Kind 28, a server editor's saved callback: closes the editor (its ServiceHolder's dialog) and shows the page again.
     */
    @Override
    public void run() {
        if (kind == 5) {
            AnalyzeResultLoader loader = (AnalyzeResultLoader) owner;
            if (!loader.released && loader.adapter != null) {
                loader.adapter.refresh();
            }
        } else if (kind == 28) {
            ServiceHolder editor = (ServiceHolder) owner;
            ((MaterialDialog) editor.first).dismiss();
            if (editor.second instanceof MainActivity && ((MainActivity) editor.second).currentPage() != null) {
                ((MainActivity) editor.second).currentPage().refreshList(true);
            }
        }
    }
}
