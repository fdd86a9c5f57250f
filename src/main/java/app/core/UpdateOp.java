/*
 * Holds one list-update operation. toString names opType 1, 2, 4 and 8 as add, rm, up and mv,
 * alongside a start position, an item count and an optional payload. Equality compares type,
 * positions and payload, and lets an adjacent move match its reverse, while hashCode uses only
 * type, start and count.
 */
package app.core;

public final class UpdateOp {
    public int opType;
    public int positionStart;
    public Object payload;
    public int itemCount;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateOp)) {
            return false;
        }
        UpdateOp other = (UpdateOp) obj;
        int type = this.opType;
        if (type != other.opType) {
            return false;
        }
        // A move of adjacent positions equals its reverse move.
        if (type == 8 && Math.abs(this.itemCount - this.positionStart) == 1 && this.itemCount == other.positionStart && this.positionStart == other.itemCount) {
            return true;
        }
        if (this.itemCount != other.itemCount || this.positionStart != other.positionStart) {
            return false;
        }
        Object ownPayload = this.payload;
        // Payloads compare with equals; two null payloads match, but null against non-null does
        // not.
        if (ownPayload != null) {
            return ownPayload.equals(other.payload);
        }
        return other.payload == null;
    }

    @Override
    public final int hashCode() {
        // E.g. type 2, start 5, count 1 gives (62 + 5) * 31 + 1 = 2078.
        return (((this.opType * 31) + this.positionStart) * 31) + this.itemCount;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // The identity hash prefix lets two objects with equal fields print differently.
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append("[");
        int type = this.opType;
        // Any type other than 1, 2, 4 or 8 prints as "??".
        String name = type != 1 ? type != 2 ? type != 4 ? type != 8 ? "??" : "mv" : "up" : "rm" : "add";
        sb.append(name);
        sb.append(",s:");
        sb.append(this.positionStart);
        sb.append("c:");
        sb.append(this.itemCount);
        sb.append(",p:");
        sb.append(this.payload);
        sb.append("]");
        return sb.toString();
    }
}
