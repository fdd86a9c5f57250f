/*
 * Converts a binder into a FlagValueProvider. A null binder gives null, a local object that
 * already implements the interface is returned directly, and anything else is wrapped in a
 * FlagProviderProxy.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;

public abstract class FlagProviderStub extends BaseBinder implements FlagValueProvider {
    public static FlagValueProvider asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.flags.IFlagProvider");
        return queryLocalInterface instanceof FlagValueProvider ? (FlagValueProvider) queryLocalInterface : new FlagProviderProxy(iBinder);
    }
}
