package app.core;

/** An entry that owns a resource to release when it is let go (MultiTypeHandler.accept releases it). */
public final class ReleasableEntry {

    /** What the entry holds; release frees it. */
    public interface Resource {
        void release();
    }

    public final Resource resource;

    public ReleasableEntry(Resource resource) {
        this.resource = resource;
    }
}
