package app.core;

import android.os.IBinder;

public final class SessionBinder extends BinderBase implements SessionInterface {
    public SessionBinder(IBinder iBinder, String str, int id) {
        super(iBinder, str, id);
    }
}
