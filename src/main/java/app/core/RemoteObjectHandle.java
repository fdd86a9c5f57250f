package app.core;

import android.os.IInterface;

/** A remote object handed back by the file service (a session); callers reach it through its binder. */
public interface RemoteObjectHandle extends IInterface {
}
