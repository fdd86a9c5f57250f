package app.core;

import android.content.Context;

import com.vallenix.fileexplorer.App;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * The LAN server scan of one Wi-Fi network (bssidKey): the subnet from configure, the server
 * kinds looked for (targets), the servers found (results). Its ScanTask reports each server it
 * finds; the listener keeps the list.
 */
public final class Discovery implements Observer {
    public static final Discovery instance = new Discovery();

    public final Context context = App.context;
    public final Object resultLock = new Object();
    public final ArrayList results = new ArrayList();
    public final ArrayList targets = new ArrayList();
    public ScanTask scanner;
    public ServerListPersister listener;
    public Notifier notifier;
    public InetAddress address;
    public InetAddress netmask;
    public String bssidKey;
    public boolean failed;
    public boolean scanning;

    public static Discovery getInstance() {
        return instance;
    }

    public final synchronized void configure(InetAddress address, InetAddress netmask) {
        this.address = address;
        this.netmask = netmask;
    }

    public final synchronized boolean hasSameTargets(List list) {
        return this.targets.size() == list.size() && this.targets.containsAll(list);
    }

    public final synchronized void stop() {
        ScanTask task = this.scanner;
        if (task != null) {
            task.running = false;
            task.deleteObservers();
            this.scanner = null;
        }
        this.scanning = false;
    }

    @Override
    public final void update(Observable observable, Object found) {
        ArrayList snapshot;
        synchronized (this.resultLock) {
            if (found != null && !this.results.contains(found)) {
                this.results.add(found);
            }
            snapshot = new ArrayList(this.results);
        }
        ServerListPersister listener = this.listener;
        if (listener != null) {
            listener.updateServerPrefs(snapshot, null);
        }
    }
}
