package app.core;

/**
 * One entry of the list MultiRoleHolder's type 21 is built from: the holder of the entry's
 * content list and the value kept in its encoded form.
 */
public final class EntryPair {
    public final Holder holder;
    public final Value value;

    public EntryPair(Holder holder, Value value) {
        this.holder = holder;
        this.value = value;
    }

    /** Holds an entry's content. */
    public static final class Holder {
        public final Object content;

        public Holder(Object content) {
            this.content = content;
        }
    }

    /** A value that can be written in its encoded form. */
    public interface Value {
        Object encode();
    }
}
