/*
 * When a file task finishes with success for a root path, this asks the main screen to refresh its
 * active PDF or image page on the UI thread; in every other case it does nothing.
 */
package app.core;

import android.app.Activity;

import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.base.BaseActivity;

public final class ActivityCallbackImpl implements TaskCallback
{
    public final MultiRoleHolder activityRef;
    public final String tagName;
    
    public ActivityCallbackImpl(final MultiRoleHolder multiRoleHolder, final String data) {
        this.activityRef = multiRoleHolder;
        this.tagName = data;
    }
    
    @Override
    public final void onComplete(final FileTask fileTask, final boolean b) {
        // The holder's second value is cast to BaseActivity, so any other non-null type there
        // throws ClassCastException before the checks run.
        final Activity first = (BaseActivity)this.activityRef.second;
        if (b && PathUtils.isRoot(this.tagName) && first instanceof MainActivity) {
            final ActivityResultSink sink = ((MainActivity)first).getActiveSink();
            if (sink instanceof PdfPageType || sink instanceof ImagePageType) {
                // Posting through runOnUiThread lets onComplete be called from a worker thread.
                first.runOnUiThread(new SinkRunnable(sink, 0));
            }
        }
    }
}
