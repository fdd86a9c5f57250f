package app.core;

import java.util.List;

/** Told when the user confirmed a deletion (before the files go), with the bin choice. */
public interface DeleteListener {
    void onDeleteConfirmed(List files, boolean toRecycle);
}
