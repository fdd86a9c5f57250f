/*
 * Wraps an IBinder by handing it to the BinderProxy base and adds nothing more.
 */
package app.core;

import android.os.IBinder;

public final class BinderWrapper2 extends BinderProxy {
    public BinderWrapper2(IBinder iBinder) {
        super(iBinder);
    }
}
