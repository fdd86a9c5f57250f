package app.core;

import android.content.Context;

import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.tasks.Task;

public final class AppSetIdClientImpl implements AppSetIdClient {
    public final AppSetHelper helper;
    public final com.google.android.gms.internal.appset.b internalClient;

    public AppSetIdClientImpl(Context context) {
        ExecutorProvider executor = ExecutorProvider.DEFAULT;
        helper = new AppSetHelper(context, executor);
        com.google.android.gms.internal.appset.b client;
        synchronized (com.google.android.gms.internal.appset.b.class) {
            if (com.google.android.gms.internal.appset.b.c == null) {
                com.google.android.gms.internal.appset.b.c = new com.google.android.gms.internal.appset.b(context.getApplicationContext());
            }
            client = com.google.android.gms.internal.appset.b.c;
        }
        internalClient = client;
    }

    @Override
    public final Task getAppSetIdInfo() {
        return helper.getAppSetIdInfo()
                .continueWithTask(new HistoryListener(this, 22));
    }
}
