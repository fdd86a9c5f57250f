package app.core;

import android.os.IInterface;

/** A client bound to a Play services module's service; getService gives its binder proxy. */
public abstract class ServiceClient {
    public abstract IInterface getService();
}
