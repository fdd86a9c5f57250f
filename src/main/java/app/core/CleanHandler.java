package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.github.lorvono.space.AceTrashCleanActivity;
import com.github.lorvono.space.BaseTrashCleanFragment;

/**
 * Brings the scanner's reports to the cleaner screen's current fragment on the main thread:
 * 0 scan started, 1 item cleaned (CleanProgressInfo), 2 finished, 3 paused (arg1 = error),
 * 4 size updated (TrashSizeInfo), 5 scan done (arg1).
 */
public final class CleanHandler extends Handler {
    public final AceTrashCleanActivity activity;
    public final int kind;

    public CleanHandler(AceTrashCleanActivity activity, int kind) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        BaseTrashCleanFragment fragment = activity.currentFragment;
        if (fragment == null || activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case 0:
                fragment.onScanStarted();
                return;
            case 1: {
                CleanProgressInfo info = (CleanProgressInfo) msg.obj;
                fragment.onItemCleaned(info.progress, info.size, info.path, info.error);
                return;
            }
            case 2:
                fragment.onCleanFinished();
                return;
            case 3:
                fragment.onCleanPaused(msg.arg1 == 1);
                return;
            case 4: {
                TrashSizeInfo info = (TrashSizeInfo) msg.obj;
                fragment.onTrashSizeUpdated(info.error, info.type, info.size);
                return;
            }
            case 5:
                fragment.onCleanStarted(msg.arg1 == 1);
                return;
            default:
                return;
        }
    }
}
