/*
 * Caches prepared SQL statements keyed by their SQL text for a StatementPool. A cache miss
 * prepares the statement on the owner's connection, and an entry leaving the cache has its old
 * statement closed.
 */
package app.core;

public final class ResourceCloser extends BoundedCache {
    public final StatementPool owner;

    public ResourceCloser(StatementPool owner) {
        super(25, 2);
        this.owner = owner;
    }

    @Override
    public final Object resolve(Object obj) {
        final String s = (String)obj;
        // A null SQL string throws NullPointerException before anything is prepared.
        s.getClass();
        return this.owner.connection.prepare(s);
    }

    @Override
    public final void closeResource(final Object key, final Object oldValue, final Object newValue) {
        try {
            final String s = (String)key;
            final AutoCloseable statement = (SqlStatement)oldValue;
            final SqlStatement replacement = (SqlStatement)newValue;
            s.getClass();
            statement.getClass();
            // Any Throwable from close, checked exceptions included, is rethrown unwrapped through
            // sneakyThrow.
            statement.close();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the checked exception from close() without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
