package app.core;

import android.app.Activity;

import com.github.lorvono.space.BaseTrashCleanFragment;

import java.util.ArrayList;

/**
 * The result list of TrashCleanFragment: the group adapter, with each list position's category id
 * (groupIds) and the fragment's dismiss listener for the rows' dialogs.
 */
public final class TrashResultAdapter extends TrashGroupAdapter {
    public final ArrayList groupIds;
    public final Object dismissListener;

    public TrashResultAdapter(Activity activity, ArrayList groups, Object childClickListener, Object clickListener,
                              ArrayList groupIds, Object dismissListener, TrashScanResult result, BaseTrashCleanFragment fragment) {
        super(activity, groups, childClickListener, null, clickListener, result, fragment);
        this.groupIds = groupIds;
        this.dismissListener = dismissListener;
    }
}
