/*
 * Holds one deferred action as a Runnable: kind picks the branch in run, and primary, secondary
 * and intArg are that branch's arguments, cast there to the types it needs. The constructors
 * differ only in argument order and all fill the same four fields. The branches set a typeface,
 * move a bottom sheet to a state, queue a file operation, deliver or fail an activity result,
 * record a recent file, schedule work, write a download under a lock, or start an API call with a
 * delayed runnable.
 */
package app.core;

import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultRegistry;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.Serializable;

public final class SwitchRunnable2 implements Runnable
{
    public final int kind;
    public final Object primary;
    public final int intArg;
    public final Object secondary;

    public SwitchRunnable2(Object primary, int intArg, Object secondary, int kind)
    {
        this.kind = kind;
        this.primary = primary;
        this.intArg = intArg;
        this.secondary = secondary;
    }
    public SwitchRunnable2(Object secondary, Object primary, int intArg, int kind)
    {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
        this.intArg = intArg;
    }

    // The boolean only tells this constructor apart from the one above.
    public SwitchRunnable2(Object primary, Object secondary, int intArg, int kind, boolean flag)
    {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.intArg = intArg;
    }

    @Override
    public final void run()
    {
        // Any kind outside 0 to 7 takes the default branch, so secondary must then be
        // an AnalyticsReporter.
        switch (this.kind) {
            case 0:
                ((TextView) this.secondary).setTypeface((Typeface) this.primary, this.intArg);
                break;

            case 1:
                BottomSheetBehavior behavior = (BottomSheetBehavior) this.primary;
                View child = (View) this.secondary;
                int state = this.intArg;
                // The public setState settles the sheet to state, as the deferred startSettling does.
                behavior.setState(state);
                break;

            case 2:
                Transaction transaction = (Transaction) this.primary;
                int oldValue = this.intArg;
                String fileName = (String) this.secondary;
                // Only intArg 1 and 3 queue anything: 1 adds LogRecord code 11 and 3 adds code
                // 12 for fileName. Any other value does nothing.
                if (oldValue != 1) {
                    if (oldValue == 3) {
                        LogRecord operation = new LogRecord(12, 1, fileName);
                        Transaction.append(transaction, operation);
                    }
                } else {
                    LogRecord operation = new LogRecord(11, 1, fileName);
                    Transaction.append(transaction, operation);
                }
                break;

            case 3:
                ActivityResultRegistry registry = (ActivityResultRegistry) this.primary;
                int requestCode = this.intArg;
                SwitchableWrapper wrapper = (SwitchableWrapper) this.secondary;
                Serializable result = (Serializable) wrapper.delegate;
                // The registry's public dispatchResult: with no key for the request code, the
                // result is dropped; with no registered callback it is parked as a pending result;
                // with one, it is delivered only if the launch is still outstanding, so a second
                // delivery for the same launch does nothing.
                registry.dispatchResult(requestCode, result);
                break;

            case 4:
                ((ActivityResultRegistry) this.primary).dispatchResult(this.intArg, 0,
                    new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                            (IntentSender.SendIntentException) this.secondary));
                break;

            case 5:
                RecentFilesStore store = (RecentFilesStore) this.primary;
                DatabaseHelper helper = store.helper;
                long now = System.currentTimeMillis();
                String path = (String) this.secondary;
                int category = this.intArg;
                ContentValues values = new ContentValues();
                // replace writes the row, or overwrites a row it conflicts with, using the
                // normalized path. Any exception is ignored and close always runs in finally, so a
                // failed write leaves no record and raises no error.
                values.put("path", PathUtils.normalize(path));
                values.put("timestamp", Long.valueOf(now));
                values.put("category", Integer.valueOf(category));
                try {
                    helper.open();
                    helper.database.replace("latestOpen", null, values);
                } catch (Exception ignored) {
                } finally {
                    helper.close();
                }
                break;

            case 6:
                // This branch only schedules the work: it hands AppExecutors a TaskRunnable with code
                // 14 for this file change (primary the storage listeners, intArg the event type,
                // secondary the changed file).
                AppExecutors.execute(new TaskRunnable(new FileChangeEvent((StorageListenerRegistry) this.primary, this.intArg, (ScannedMediaFile) this.secondary), 14));
                break;

            case 7:
                DataWriter writer = (DataWriter) this.secondary;
                DownloadEntry download = (DownloadEntry) this.primary;
                int length = this.intArg;
                // Holding writer.lock keeps writes through the same DataWriter from interleaving.
                synchronized (writer.lock) {
                    writer.write(download, length);
                }
                break;

            default:
                AnalyticsReporter owner = (AnalyticsReporter) this.secondary;
                AnalyticsProto playerRecord = (AnalyticsProto) this.primary;
                int input = this.intArg;
                AnalyticsConsentClient client = owner.consentClient;
                // Nothing happens without a client. Under the client's lock, the API call with id
                // 4501 is started, and both its success and its failure listeners are bound to one
                // TaskCompletionSource. A TaskRunnable7 bound to the same source is then posted on
                // the client's handler.
                if (client != null) {
                    Task task;
                    synchronized (client) {
                        TaskCompletionSource source = new TaskCompletionSource();
                        ApiCallBuilder builder = ApiCallBuilder.builder();
                        ConsentApiClient api = client.client;
                        builder.executor = new ApiCall(api, 26);
                        builder.methodKey = 4501;
                        api.execute(0, builder.build())
                            .addOnSuccessListener(new DelegatingHolder(source, 14))
                            .addOnFailureListener(new HistoryListener(source, 20));
                        TaskRunnable7 timeout = new TaskRunnable7(source, 29);
                        // timeoutMillis holds seconds (the Cast metadata's consent timeout in
                        // seconds): 5 gives a delay of 5000 ms.
                        long delayMs = client.timeoutMillis * 1000L;
                        client.handler.postDelayed(timeout, delayMs);
                        task = source.getTask();
                    }
                    // Added outside the lock; it runs when the source's task succeeds.
                    task.addOnSuccessListener(new ColorFactory(owner, playerRecord, input, 27));
                }
                break;
        }
    }
}
