/*
 * Binder subclass whose constructor ignores its argument and keeps no state.
 */
package app.core;

import android.os.Binder;

public final class ServiceBinder extends Binder {
    public ServiceBinder(Object obj) {
    }
}
