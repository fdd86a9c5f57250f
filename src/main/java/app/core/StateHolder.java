/*
 * Mutable holder that pairs a fixed model source with a loaded flag and a listener.
 */
package app.core;

public final class StateHolder {
    public boolean loaded;
    public Client listener = null;
    public final ModelSource source;

    public StateHolder(ModelSource source) {
        this.source = source;
    }
}
