package app.core;

/**
 * A record read through its source, its configuration and its sequence number.
 */
public abstract class AbstractItemHolder {

    public abstract ItemSource getSource();

    public abstract ItemConfig getConfig();

    public abstract Integer getSequence();
}
