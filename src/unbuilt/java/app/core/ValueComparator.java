/*
 * Three equality strategies selected by kind, each pairing isEqual with a hashOf that agrees with
 * it. ENTITY (0) compares KeyedValue owner id, index and value. CONTENT (1) uses plain equals and
 * hashCode. CHILD (2) compares owner id and key only, ignoring index and value.
 */
package app.core;

public final class ValueComparator extends EqualityStrategy {

    public static final ValueComparator ENTITY_COMPARATOR
            = new ValueComparator(0);
    public static final ValueComparator CONTENT_COMPARATOR
            = new ValueComparator(1);
    public static final ValueComparator CHILD_COMPARATOR
            = new ValueComparator(2);
    public final int kind;

    public ValueComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean isEqual(Object obj, Object obj2) {
        int kind = this.kind;
        boolean result = true;
        switch(kind) {
            case 0:
                KeyedValue first = (KeyedValue) obj;
                KeyedValue second = (KeyedValue) obj2;
                // Identical references are equal, including both null. Otherwise the second entry
                // must be non-null and owner id, index and value must all match.
                if (first != second) {
                    if (second == null || first.owner.id != second.owner.id ||
                            first.index != second.index || !first.value.equals(second.value)) {
                        return false;
                    }
                }
                return result;
            case 1:
                // The first argument must be non-null here; hashOf for this kind maps null to 0.
                return obj.equals(obj2);
            default:
                KeyedValue firstEntry = (KeyedValue) obj;
                KeyedValue secondEntry = (KeyedValue) obj2;
                if (firstEntry != secondEntry) {
                    // Entries in the same owner with equal keys count as equal even if their index
                    // or value differs.
                    if (secondEntry == null || firstEntry.owner.id != secondEntry.owner.id
                            || !firstEntry.key.equals(secondEntry.key)) {
                        return false;
                    }
                }
                return result;
        }
    }

    @Override
    public final int hashOf(Object obj) {
        int result;
        int kind = this.kind;
        switch(kind) {
            case 0:
                KeyedValue entry = (KeyedValue) obj;
                // 217 is 7*31, seeding the 31-multiplier chain. For owner id 3, index 2 and value
                // hash 5: 220, then 6822, then 211487.
                result = 217 + entry.owner.id;
                result = result * 31 + entry.index;
                result = entry.value.hashCode() + result * 31;
                return result;
            case 1:
                result = obj == null ? 0 : obj.hashCode();
                return result;
            default:
                int seed = 7;
                KeyedValue item = (KeyedValue) obj;
                // Starts from seed 7 and mixes owner id then key through AppSettings3, covering
                // the same two fields that isEqual compares.
                int hash = AppSettings3.mixInt(seed, item.owner.id);
                hash = AppSettings3.mixObject(hash, item.key);
                result = AppSettings3.finish(hash, 2);
                return result;
        }
    }
}
