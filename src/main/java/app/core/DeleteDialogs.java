package app.core;

import android.app.Activity;

import com.vallenix.fileexplorer.base.BaseActivity;

import java.util.List;

/** The confirmation shown before entries are deleted: ManagerHub's delete dialog (recycle bin choice). */
public final class DeleteDialogs {

    private DeleteDialogs() {
    }

    /**
     * Asks before the entries go (into the recycle bin when it is on and checked; entries of the
     * bin itself are removed); callback, a DeleteListener, is told once the user confirmed.
     */
    public static void confirmDelete(Activity activity, List items, Object callback) {
        // The dialog keeps the entries it asked about, whatever the selection becomes.
        new ManagerHub(0).showDeleteDialog((BaseActivity) activity, new java.util.ArrayList(items), null, null,
                callback instanceof DeleteListener ? (DeleteListener) callback : null, 0, null,
                !items.isEmpty() && PathUtils.isRecycleFolder(((DataBuffer) items.get(0)).getPath()));
    }
}
