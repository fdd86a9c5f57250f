/*
 * Runs one remote API method and reports the outcome through a TaskCompletionSource. doExecute
 * passes the request's context and the source to the method's RemoteCall. Failures reach the
 * source as exceptions. The map registration records the pending source and adds a listener for
 * when its task finishes. The method holder also supplies the required features and the
 * auto-resolve flag.
 */
package app.core;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Map;

public final class TaskBasedApiCall extends ApiCallBase {
    public final TaskCompletionSource completionSource;
    public final ApiMethod methodHolder;
    public final ResultCallbackFactory listener;

    public TaskBasedApiCall(int i, ApiMethod apiMethod, TaskCompletionSource taskCompletionSource, ResultCallbackFactory resultCallbackFactory) {
        super(i);
        this.completionSource = taskCompletionSource;
        this.methodHolder = apiMethod;
        this.listener = resultCallbackFactory;
        // Mode 2 cannot be combined with auto-resolve. The message is logged, and construction
        // then fails with a NullPointerException from throw null.
        if (i == 2 && apiMethod.autoResolve) {
            ErrorLogger.log("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
            throw null;
        }
    }

    @Override
    public final void failWithStatus(Status status) {
        this.listener.getClass();
        ApiException apiException = CommonAppUtils.toApiException(status);
        this.completionSource.trySetException(apiException);
    }

    @Override
    public final void failWithException(Exception exc) {
        this.completionSource.trySetException(exc);
    }

    @Override
    public final void doExecute(RequestHolder requestHolder) {
        try {
            ((RemoteCall) ((ApiMethod) this.methodHolder.delegate).payload).accept(requestHolder.context, this.completionSource);
        } catch (DeadObjectException e) {
            // A dead remote process is rethrown unchanged to the caller, instead of failing the
            // task as other remote errors do.
            throw sneakyThrow(e);
        } catch (RemoteException e2) {
            failWithStatus(StatusMapper.toStatus(e2));
        } catch (RuntimeException e3) {
            // A runtime failure inside the call itself fails the task.
            this.completionSource.trySetException(e3);
        }
    }

    @Override
    public final void addToMap(MultiTypeHelper multiTypeHelper, boolean z) {
        Map map = (Map) multiTypeHelper.second;
        TaskCompletionSource taskCompletionSource = this.completionSource;
        map.put(taskCompletionSource, Boolean.valueOf(z));
        taskCompletionSource.getTask().addOnCompleteListener(new TypedDelegate(24, multiTypeHelper, taskCompletionSource));
    }

    @Override
    public final boolean isAutoResolve(RequestHolder requestHolder) {
        return this.methodHolder.autoResolve;
    }

    @Override
    public final Feature[] getFeatures(RequestHolder requestHolder) {
        return (Feature[]) this.methodHolder.payload;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
