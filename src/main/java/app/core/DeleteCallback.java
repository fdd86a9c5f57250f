package app.core;

import java.util.List;

/** Deletes the confirmed entries; toRecycle moves them into the recycle bin instead. */
public interface DeleteCallback {
    void onDelete(List files, boolean toRecycle);
}
