package app.core;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.util.Hashtable;

/**
 * A network service found by multicast DNS (TaskRunnable2 case 26 turns a WebDAV, FTP or SMB one
 * into a server entry): its instance name, service type ("_ftp._tcp.local."), port, addresses and
 * TXT properties (key to bytes).
 */
public final class MdnsService {
    public String name;
    public String type;
    public int port;
    public Inet4Address address;
    public Inet6Address ipv6Address;
    public Hashtable properties;
}
