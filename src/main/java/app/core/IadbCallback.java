package app.core;

import android.os.Binder;

/** The binder through which the ADB helper app answers a command that IadbBinderProxy sends. */
public abstract class IadbCallback extends Binder {
}
