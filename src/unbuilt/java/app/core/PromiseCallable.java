/*
 * Rhino Callable that forwards each call, with its context, scope, this object and arguments plus
 * the stored target, to a static NativePromise method chosen by mode.
 */
package app.core;

import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativePromise;
import org.mozilla.javascript.Scriptable;

public final class PromiseCallable implements Callable {
    public final int mode;
    public final Object target;

    public PromiseCallable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        int mode = this.mode;
        switch(mode) {
            // Mode 0 uses this method; every other mode uses the one below.
            case 0:
                return NativePromise.d(this.target, cx, scope, thisObj, args);
            default:
                return NativePromise.b(this.target, cx, scope, thisObj, args);
        }
    }
}
