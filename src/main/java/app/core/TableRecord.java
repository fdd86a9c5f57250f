/*
 * Holds the constant pool indices of a name, a descriptor and an optional signature. The
 * constructor adds each of them to the pool as a UTF-8 entry, and a null signature leaves
 * signatureIndex at zero. The parent link and the entry references are left null by the
 * constructor and are assigned from outside.
 */
package app.core;

public final class TableRecord {
    public final ConstantPool pool;
    public final int nameIndex;
    public final int descriptorIndex;
    public int signatureIndex;
    public TableRecord parent;
    public EntryRef nameRef;
    public EntryRef descriptorRef;
    public EntryRef signatureRef;
    public EntryRef typeRef;
    public MoveCallback annotationRef;

    public TableRecord(ConstantPool pool, String name, String descriptor, String signature) {
        this.parent = null;
        this.pool = pool;
        this.nameIndex = pool.addUtf8(name);
        this.descriptorIndex = pool.addUtf8(descriptor);
        if (signature != null) {
            this.signatureIndex = pool.addUtf8(signature);
        }

    }
}
