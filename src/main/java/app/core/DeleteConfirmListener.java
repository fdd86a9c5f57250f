package app.core;

import android.app.Activity;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.afollestad.materialdialogs.MaterialDialog;
import com.vallenix.fileexplorer.base.BaseActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The delete dialog's OK: stops the size measuring, then hands the entries on, into the recycle
 * bin when that is allowed and checked (never for a cloud deletion), to the listener and the
 * delete callback.
 */
public final class DeleteConfirmListener implements Function1<MaterialDialog, Unit> {
    public final ManagerHub hub;
    public final MaterialDialog dialog;
    public final DeleteListener listener;
    public final List files;
    public final BaseActivity activity;
    public final boolean cloud;
    public final Activity hostActivity;
    public final boolean canRecycle;
    public final AppCompatCheckBox recycleBox;
    public final boolean measureSize;
    public final DeleteCallback callback;

    public DeleteConfirmListener(ManagerHub hub, MaterialDialog dialog, DeleteListener listener, List files,
            BaseActivity activity, boolean cloud, Activity hostActivity, boolean canRecycle, AppCompatCheckBox recycleBox,
            boolean measureSize, DeleteCallback callback) {
        this.hub = hub;
        this.dialog = dialog;
        this.listener = listener;
        this.files = files;
        this.activity = activity;
        this.cloud = cloud;
        this.hostActivity = hostActivity;
        this.canRecycle = canRecycle;
        this.recycleBox = recycleBox;
        this.measureSize = measureSize;
        this.callback = callback;
    }

    @Override
    public Unit invoke(MaterialDialog d) {
        if (measureSize && hub.third instanceof FolderSizeTask) {
            ((FolderSizeTask) hub.third).cancel();
        }
        boolean toRecycle = !cloud && canRecycle && recycleBox.isChecked();
        if (listener != null) {
            listener.onDeleteConfirmed(files, toRecycle);
        }
        callback.onDelete(files, toRecycle);
        return Unit.INSTANCE;
    }
}
