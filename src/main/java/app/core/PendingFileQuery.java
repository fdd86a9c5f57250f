/*
 * File query built from a string, with a mutable pending flag that starts false.
 */
package app.core;

public final class PendingFileQuery extends FileQuery {
    public boolean pending;

    public PendingFileQuery(String value) {
        super(value);
    }
}
