/*
 * Wraps the Play services App Set ID client. The constructor takes the platform client from AppSet
 * and a process-wide LocalAppSetIdClient that is created on first use. getAppSetIdInfo asks the
 * platform client and continues its task with a HistoryListener bound to this wrapper.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.tasks.Task;

public final class AppSetIdClientImpl implements AppSetIdClient {
    public final AppSetIdClient helper;
    public final LocalAppSetIdClient internalClient;

    public AppSetIdClientImpl(Context context) {
        helper = AppSet.getClient(context);
        LocalAppSetIdClient client;
        // Locking on the class lets only one constructor create the shared instance when several
        // run at once.
        synchronized (LocalAppSetIdClient.class) {
            if (LocalAppSetIdClient.instance == null) {
                // The shared instance keeps the application context, so it holds no single
                // screen's context.
                LocalAppSetIdClient.instance = new LocalAppSetIdClient(context.getApplicationContext());
            }
            client = LocalAppSetIdClient.instance;
        }
        internalClient = client;
    }

    @Override
    public final Task getAppSetIdInfo() {
        return helper.getAppSetIdInfo()
                .continueWithTask(new HistoryListener(this, 22));
    }
}
