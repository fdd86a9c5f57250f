/*
 * A DNS SRV record carrying priority, weight, port and target name. matchesRecord compares only
 * these four fields, not name, class or TTL. writeRecordData writes priority, weight and port with
 * writeShort in that order, then the target as a name.
 */
package app.core;

import com.github.dns.constants.DNSRecordClass;
import com.github.dns.constants.DNSRecordType;

public final class SrvRecord extends DnsRecord {
    public final int priority;
    public final int weight;
    public final int port;
    public final String target;

    public SrvRecord(String name, DNSRecordClass recordClass, boolean unique, int ttl, int priority, int weight, int port, String target) {
        super(name, DNSRecordType.TYPE_SRV, recordClass, unique, ttl);
        this.priority = priority;
        this.weight = weight;
        this.port = port;
        this.target = target;
    }

    @Override
    public final boolean matchesRecord(DnsRecord other) {
        if (other instanceof SrvRecord) {
            SrvRecord record = (SrvRecord) other;
            // The target is compared by string equality; a null target on this record makes the
            // comparison throw.
            return this.priority == record.priority && this.weight == record.weight && this.port == record.port && this.target.equals(record.target);
        }
        return false;
    }

    @Override
    public final void writeRecordData(DnsMessageWriter writer) {
        writer.writeShort(this.priority);
        writer.writeShort(this.weight);
        writer.writeShort(this.port);
        writer.writeName(this.target);
    }
}
