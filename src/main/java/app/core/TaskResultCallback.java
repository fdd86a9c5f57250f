package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * The binder callback handed to a Play services call (SplitInstallManager.accept): the service
 * answers with a Status, which completes the task (an ApiException when it failed).
 */
public final class TaskResultCallback extends AidlStub {
    public final int kind;
    public final TaskCompletionSource source;

    public TaskResultCallback(int kind, TaskCompletionSource source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        Status status = data.readInt() != 0 ? Status.CREATOR.createFromParcel(data) : Status.RESULT_INTERNAL_ERROR;
        TaskUtil.setResultOrApiException(status, null, source);
        return true;
    }
}
