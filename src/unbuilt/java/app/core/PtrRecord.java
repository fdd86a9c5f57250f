/*
 * DNS PTR record that carries a target name. The constructor fixes the record type to PTR, writeTo
 * writes the target as an encoded name, and matchesData compares targets.
 */
package app.core;

import com.github.dns.constants.DNSRecordClass;
import com.github.dns.constants.DNSRecordType;

public final class PtrRecord extends DnsRecord {
    public final String target;

    @Override
    public final void writeTo(MessageWriter out) {
        out.writeName(this.target);
    }

    @Override
    public final boolean matchesData(DnsRecord otherRecord) {
        // Records of any other type never match.
        if (!(otherRecord instanceof PtrRecord)) {
            return false;
        }

        String otherTarget = ((PtrRecord) otherRecord).target;
        // When this target is null, the records match only if the other target is null too;
        // otherwise targets are compared with equals.
        return null == this.target ? null == otherTarget : this.target.equals(otherTarget);
    }

    public PtrRecord(String serviceName, DNSRecordClass clazz, boolean unique, int ttl, String target) {
        super(serviceName, DNSRecordType.TYPE_PTR, clazz, unique, ttl);
        this.target = target;
    }
}
