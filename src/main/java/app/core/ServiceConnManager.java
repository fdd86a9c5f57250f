package app.core;

import android.os.IBinder;

/** A bound service's connection state: the service interface, its death recipient and the connected flag. */
public abstract class ServiceConnManager {
    public Object service;
    public IBinder.DeathRecipient deathRecipient;
    public boolean connected;

    public abstract void notifyDisconnected();
}
