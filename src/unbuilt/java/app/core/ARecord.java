/*
 * DNS A record holding an IPv4 address. writeData sends the address bytes to the writer with their
 * length first: all 4 bytes of an Inet4Address, the last 4 of any other address, and nothing when
 * the address is null.
 */
package app.core;

import com.github.dns.constants.DNSRecordClass;
import com.github.dns.constants.DNSRecordType;

import java.net.Inet4Address;
import java.net.InetAddress;

public final class ARecord extends AddressRecord {

    public ARecord(String name, DNSRecordClass recordClass, InetAddress inetAddress) {
        super(name, DNSRecordType.TYPE_A, recordClass, inetAddress);
    }

    public final void writeData(DnsRecordWriter out) {
        InetAddress inetAddress = this.address;
        if (inetAddress != null) {
            byte[] address = inetAddress.getAddress();
            if (!(inetAddress instanceof Inet4Address)) {
                // Keep only the IPv4 part at the end of a mapped IPv6 address
                byte[] address2 = new byte[4];
                // An IPv6 address has 16 bytes, so bytes 12 to 15 are copied.
                System.arraycopy(address, 12, address2, 0, 4);
                address = address2;
            }
            out.writeBytes(address.length, address);
        }
    }

    public ARecord(String name, DNSRecordType type, DNSRecordClass recordClass, boolean unique, int ttl, byte[] rawAddress) {
        super(name, type, recordClass, unique, ttl, rawAddress);
    }
}
