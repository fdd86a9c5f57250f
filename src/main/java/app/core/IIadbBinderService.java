package app.core;

import android.os.IInterface;

/** The ADB helper app's binder service (com.iadb.server.IIadbBinderService); IadbBinderProxy calls it. */
public interface IIadbBinderService extends IInterface {
}
