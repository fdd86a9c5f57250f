package app.core;

/**
 * A name/value node of DynamicHolder's toString list (kind 24) whose value was already turned into
 * text (putLong and the other primitive appenders), so it is printed even when null values are
 * left out.
 */
public class UnconditionalEntry extends MultiRoleHolder {
    public UnconditionalEntry(int type) {
        super(type);
    }
}
