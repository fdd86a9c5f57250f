/*
 * Typed record whose type code is always 3, holding a ValueHolder built with 10 and 7.
 */
package app.core;

public final class TypedItem extends TypedRecord {
    public final ValueHolder store = new ValueHolder(10, 7);

    @Override
    public final short getType() {
        return (short) 3;
    }
}
