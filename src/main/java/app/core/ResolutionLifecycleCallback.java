package app.core;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.internal.LifecycleFragment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Resolves a Play services connection failure in the screen that hosts it (AlbumArtLoader kind 0)
 * while the screen is started: the failure's own resolution, the error dialog, or the wait for an
 * update; a cancelled dialog reports the failure to the manager.
 */
public class ResolutionLifecycleCallback implements DialogInterface.OnCancelListener {
    /** Delivers the outcome: message 3 retries the connections, 5 reports a failure (arg1 = client id). */
    public static final class ApiManager {
        public final Handler handler;

        public ApiManager(Handler handler) {
            this.handler = handler;
        }

        public void reportFailure(ConnectionResult result, int clientId) {
            handler.sendMessage(handler.obtainMessage(5, clientId, 0, result));
        }
    }

    public final LifecycleFragment mLifecycleFragment;
    public final GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
    public final AtomicReference<FailedConnection> failedConnection = new AtomicReference<>();
    public final ApiManager apiManager;
    public volatile boolean started;

    public ResolutionLifecycleCallback(LifecycleFragment fragment, Handler.Callback managerCallback) {
        this.mLifecycleFragment = fragment;
        this.apiManager = new ApiManager(new Handler(Looper.getMainLooper(), managerCallback));
    }

    public Activity getActivity() {
        return mLifecycleFragment.getLifecycleActivity();
    }

    /** Keeps the failure and resolves it on the main thread while started. */
    public void resolve(ConnectionResult result, int clientId) {
        FailedConnection failure = new FailedConnection(result, clientId);
        if (failedConnection.compareAndSet(null, failure)) {
            apiManager.handler.post(new AlbumArtLoader(0, this, failure));
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        FailedConnection failure = failedConnection.getAndSet(null);
        if (failure != null) {
            apiManager.reportFailure(new ConnectionResult(ConnectionResult.CANCELED, null), failure.clientId);
        }
    }
}
