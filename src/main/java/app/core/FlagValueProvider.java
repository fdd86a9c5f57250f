/*
 * Binder interface that returns boolean, int, long or string flag values by name, each call taking
 * a caller default and an extra int, plus an init that takes a wrapped object.
 */
package app.core;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface FlagValueProvider extends IInterface {
    boolean getBooleanFlagValue(String str, boolean z, int i);

    int getIntFlagValue(String str, int i, int i2);

    long getLongFlagValue(String str, long j, int i);

    String getStringFlagValue(String str, String str2, int i);

    void init(IObjectWrapper wrappedObject);
}
