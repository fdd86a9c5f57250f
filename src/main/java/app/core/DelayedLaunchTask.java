package app.core;

import android.content.Intent;
import android.os.AsyncTask;

import com.vallenix.fileexplorer.MainActivity;

/** Opens a package that was just installed, once its delay has passed (PackageChangeReceiver). */
public final class DelayedLaunchTask extends AsyncTask<Void, Void, Intent> {
    public final MainActivity activity;
    public final long delay;
    public final String source;
    public final String packageName;

    public DelayedLaunchTask(MainActivity activity, long delay, String source, String packageName) {
        this.activity = activity;
        this.delay = delay;
        this.source = source;
        this.packageName = packageName;
    }

    @Override
    protected Intent doInBackground(Void... params) {
        try {
            Thread.sleep(delay);
        } catch (InterruptedException e) {
            return null;
        }
        return BaseController.getLaunchIntentForPackage(activity.getPackageManager(), packageName);
    }

    @Override
    protected void onPostExecute(Intent launch) {
        if (launch != null && !activity.isFinishing()) {
            activity.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
