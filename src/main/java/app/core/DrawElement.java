package app.core;

/** An element a chart draws: each kind reports its type and releases what it holds. */
public abstract class DrawElement {
    public abstract short getType();

    public abstract void dispose();
}
