package app.core;

/** One registered resource: how many handles hold it (changed under the entry's lock). */
public final class RegistryEntry {
    public int refCount;
}
