package app.core;

/** A slot a ClosableResourceHolder keeps one resource in. */
public interface InstanceSlot {
}
