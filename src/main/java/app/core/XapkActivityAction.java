package app.core;

import android.app.PendingIntent;
import android.content.Intent;
import android.widget.Toast;

import com.caldevia.file.manager.R;
import com.github.selledor.XapkActivity;

/**
 * A step of the XAPK install screen: code 0 cancels (the session is dropped and the screen
 * closes); 1 commits the install session, with the result coming back to the screen as a new
 * intent; 3 reports that the archive could not be unpacked.
 */
public final class XapkActivityAction implements Runnable {
    public final XapkActivity activity;
    public final int code;

    public XapkActivityAction(XapkActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void run() {
        switch (code) {
            case 0:
                if (activity.installSession != null && !activity.committed) {
                    activity.installSession.abandon();
                    activity.installSession = null;
                }
                if (WorkScheduler.delegate != null) {
                    WorkScheduler.delegate.dismissDialog();
                }
                activity.finish();
                return;
            case 1: {
                Intent intent = new Intent(activity, XapkActivity.class).setAction("com.github.selledor.SESSION_API_PACKAGE_INSTALLED");
                PendingIntent status = PendingIntent.getActivity(activity, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                activity.installSession.commit(status.getIntentSender());
                return;
            }
            default:
                ToastUtils.show(R.string.y, activity, Toast.LENGTH_LONG);
                if (WorkScheduler.delegate != null) {
                    WorkScheduler.delegate.dismissDialog();
                }
                activity.finish();
                return;
        }
    }
}
