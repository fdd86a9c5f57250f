package app.core;

/** An item a Visitor visits: each kind hands itself to the visitor. */
public abstract class ItemBase {
    public abstract void accept(Visitor visitor);
}
