package app.core;

import android.content.Context;

import com.vallenix.fileexplorer.App;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

/**
 * The LAN server scan of one Wi-Fi network (bssidKey): the subnet from configure, the server
 * kinds looked for (targets), the servers found (results). Its ScanTask asks multicast DNS
 * (JmDNS) for the servers and reports each one it finds; the listener keeps the list.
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

    /** Runs the scanner on its own thread until stop. */
    public final synchronized void start() {
        if (!this.scanning && this.scanner != null) {
            this.scanning = true;
            new Thread(this.scanner, "LanScan").start();
        }
    }

    /**
     * The scan (ScanTask's run): JmDNS on the network's address resolves the services of the kinds
     * looked for (SMB, else FTP); each one found is saved as a scanned server (TaskRunnable2 case
     * 26) and reported by task, until task stops running.
     */
    final void scan(ScanTask task) {
        DialogCallback saver = new DialogCallback(this, 26);
        saver.discovery = AppSettings.getInstance();
        try (JmDNS dns = JmDNS.create(this.address, "scan")) {
            ServiceListener listener = new ServiceListener() {
                @Override
                public void serviceAdded(ServiceEvent event) {
                    dns.requestServiceInfo(event.getType(), event.getName(), 1000);
                }

                @Override
                public void serviceRemoved(ServiceEvent event) {
                }

                @Override
                public void serviceResolved(ServiceEvent event) {
                    ServiceInfo info = event.getInfo();
                    MdnsService service = new MdnsService();
                    service.name = info.getName();
                    service.type = info.getType();
                    service.port = info.getPort();
                    Inet4Address[] v4 = info.getInet4Addresses();
                    Inet6Address[] v6 = info.getInet6Addresses();
                    service.address = v4.length > 0 ? v4[0] : null;
                    service.ipv6Address = v6.length > 0 ? v6[0] : null;
                    service.properties = new Hashtable();
                    for (java.util.Enumeration<String> names = info.getPropertyNames(); names.hasMoreElements(); ) {
                        String name = names.nextElement();
                        service.properties.put(name, info.getPropertyBytes(name));
                    }
                    new TaskRunnable2(26, saver, service).run();
                    task.found(info.getName());
                }
            };
            java.util.HashSet<String> types = new java.util.HashSet<>();
            for (Object target : new ArrayList(this.targets)) {
                types.add(target == ServerType.SMB ? "_smb._tcp.local." : "_ftp._tcp.local.");
            }
            for (String type : types) {
                dns.addServiceListener(type, listener);
            }
            while (task.running && this.scanner == task) {
                Thread.sleep(200);
            }
        } catch (IOException | InterruptedException e) {
            this.failed = true;
        }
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
