/*
 * Pending service task whose execute does one of two jobs, chosen by the constructor used. Built
 * from a ModuleInstallClient, it asks the bound install service for a deferred uninstall of the
 * listed modules and reports through the second completion source. Built from a
 * RemoteServiceConnection, it registers the second completion source as pending on that
 * connection, attaches a completion listener, counts the connection use and runs the wrapped task.
 */
package app.core;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;

public final class PlayCoreTask extends PendingServiceTask {
    public final Object target;
    public final Object argument;
    public final TaskCompletionSource completionSource;
    public final int mode;

    /**
     * Sets mode 0; the first source goes to the superclass, the second is the one completed by the
     * uninstall request.
     */
    public PlayCoreTask(ModuleInstallClient client, TaskCompletionSource taskCompletionSource, List list, TaskCompletionSource taskCompletionSource2) {
        super(taskCompletionSource);
        this.target = client;
        this.argument = list;
        this.completionSource = taskCompletionSource2;
        this.mode = 0;
    }

    @Override
    public final void execute() {
        switch (this.mode) {
            case 0:
                TaskCompletionSource taskCompletionSource = this.completionSource;
                List list = (List) this.argument;
                ModuleInstallClient client = (ModuleInstallClient) this.target;
                try {
                    InstallServiceBinder service = client.connection.service;
                    String str = client.packageName;
                    ArrayList moduleList = ModuleInstallClient.toArrayList(list);
                    Bundle bundle = new Bundle();
                    bundle.putInt("playcore_version_code", 11004);
                    // The result arrives later through InstallCallback, which receives the client
                    // and completion source.
                    service.deferredUninstall(str, moduleList, bundle, new InstallCallback(client, taskCompletionSource, 0));
                } catch (RemoteException e) {
                    ModuleInstallClient.logger.error(e, "deferredUninstall(%s)", list);
                    taskCompletionSource.trySetException(new RuntimeException(e));
                }
                return;
            default:
                // Registration, counting and running all happen under the connection lock, so
                // other holders of that lock see them as one step.
                synchronized (((RemoteServiceConnection) this.target).lock) {
                    RemoteServiceConnection connection = (RemoteServiceConnection) this.target;
                    TaskCompletionSource taskCompletionSource2 = this.completionSource;
                    connection.pendingTasks.add(taskCompletionSource2);
                    taskCompletionSource2.getTask().addOnCompleteListener(new ObjectHolder(connection, 24, taskCompletionSource2, false));
                    // getAndIncrement returns the old count, so the debug line appears only when
                    // the count was already above zero.
                    if (((RemoteServiceConnection) this.target).connectionCount.getAndIncrement() > 0) {
                        ((RemoteServiceConnection) this.target).logger.debug("Already connected to the service.");
                    }
                    RemoteServiceConnection.runTask((RemoteServiceConnection) this.target, (PendingServiceTask) this.argument);
                }
                return;
        }
    }

    /**
     * Sets mode 1 with the wrapped task as the argument.
     */
    public PlayCoreTask(RemoteServiceConnection connection, TaskCompletionSource taskCompletionSource, TaskCompletionSource taskCompletionSource2, PendingServiceTask task) {
        super(taskCompletionSource);
        this.target = connection;
        this.completionSource = taskCompletionSource2;
        this.argument = task;
        this.mode = 1;
    }
}
