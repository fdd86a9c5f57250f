/*
 * A single Runnable that chooses one job by taskType and casts target to the type that job needs.
 * The jobs end a semaphore period, clean a group's trash items, run a deferred action, empty the
 * video_streams table, report a web view start-up success, post a holder task, refresh a file
 * list, redraw a view, attach an overlay placeholder, register a network callback, close an HTTP
 * connection, or run a task now or after a delay. Case 12 can post another instance with type 13,
 * which falls into the default branch.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.webkit.WebViewCompat;

import com.github.lorvono.trash.TrashItem;

import java.net.HttpURLConnection;
import java.util.ArrayList;


public final class TaskRunnable3 implements Runnable {
    public final int taskType;
    public final Object target;

    /**
     * A target whose type does not match the chosen case throws ClassCastException only when run()
     * executes.
     */
    public TaskRunnable3(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                ((PeriodSemaphore) this.target).endOfPeriod();
                return;
            }
            case 1: {
                for (TrashItem item : (ArrayList<TrashItem>) ((TrashGroup) this.target).getItems()) {
                    // Each item is cleaned with false; the items come from the group's list at run
                    // time.
                    item.clean(false);
                }
                return;
            }
            case 2: {
                ((DeferredAction) this.target).invoke();
                return;
            }
            case 3: {
                Context context = ((ContextOwner) this.target).getContext();
                // Opens the database through RecentFileStore, deletes every row (a null
                // where-clause matches all), then closes it.
                SQLiteDatabase database = new RecentFileStore(context, "video_streams.db", null, 1).getWritableDatabase();
                database.delete("video_streams", null, null);
                database.close();
                return;
            }
            case 4: {
                WebViewCompat.WebViewStartUpCallback callback = (WebViewCompat.WebViewStartUpCallback) this.target;
                Uri uri = Uri.parse("");
                // Reports success at once with a StartUpResult built from 16, without waiting on
                // anything.
                callback.onSuccess(new StartUpResult(16));
                return;
            }
            case 5: {
                VariantHolder2 variantHolder = (VariantHolder2) this.target;
                ((EventDatabase) variantHolder.fourth).post(new HolderTask(variantHolder, 9));
                return;
            }
            case 6: {
                ((FileListFragment) this.target).refresh(0L);
                return;
            }
            case 7: {
                // Redraws the zoom view once its posted frame comes round.
                ((AnimatedView) this.target).invalidate();
                return;
            }
            case 8: {
                ((ads_mobile_sdk.bp3) this.target).d();
                return;
            }
            case 9: {
                ads_mobile_sdk.ew1 overlay = (ads_mobile_sdk.ew1) this.target;
                // Locking on the overlay makes the check, the creation and the attach one step for
                // other code that also locks on it.
                synchronized (overlay) {
                    // While flag d is set, nothing is created or attached.
                    if (!overlay.d.get()) {
                        Context context = overlay.b.getContext();
                        if (context != null) {
                            // Lazily create a zero-height placeholder view and attach it once.
                            if (overlay.e == null) {
                                View view = new View(context);
                                view.setLayoutParams(new FrameLayout.LayoutParams(-1, 0));
                                overlay.e = view;
                            }
                            AdContainerLayout container = overlay.b;
                            View placeholder = overlay.e;
                            ViewParent parent = placeholder != null ? placeholder.getParent() : null;
                            // The placeholder is added only when the container is not already its
                            // parent, so repeated runs do not add it twice.
                            if (!container.equals(parent)) {
                                overlay.b.addView(overlay.e);
                            }
                        }
                    }
                }
                return;
            }
            case 10: {
                ads_mobile_sdk.f32 monitor = (ads_mobile_sdk.f32) this.target;
                NetworkChangeCallback callback = new NetworkChangeCallback(monitor, 1);
                // Any failure here, such as a missing service or permission, is swallowed and no
                // callback is registered.
                try {
                    Object service = monitor.a.getSystemService("connectivity");
                    ((ConnectivityManager) service).registerDefaultNetworkCallback(callback);
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            }
            case 11: {
                ((HttpURLConnection) this.target).disconnect();
                return;
            }
            case 12: {
                ads_mobile_sdk.ul2 request = (ads_mobile_sdk.ul2) this.target;
                ads_mobile_sdk.zm3 task = (ads_mobile_sdk.zm3) request.a.get();
                // A positive delay, for example 500, schedules a type-13 runnable on task.e with
                // that delay, which later calls a(); zero or a negative delay calls a() at once.
                long delay = request.e;
                if (delay > 0L) {
                    task.e.a(new TaskRunnable3(task, 13), delay);
                    return;
                }
                task.a();
                return;
            }
            default: {
                ((ads_mobile_sdk.zm3) this.target).a();
            }
        }
    }
}
