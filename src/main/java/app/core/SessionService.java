package app.core;

import android.os.IBinder;

/** The session service's proxy. */
public class SessionService extends ServiceProxy {
  public SessionService(IBinder remote, String descriptor) {
    super(remote, descriptor);
  }
}
