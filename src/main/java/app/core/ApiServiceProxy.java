package app.core;

import android.os.IBinder;

/** The API service's proxy. */
public class ApiServiceProxy extends ServiceProxy {
    public ApiServiceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
