/*
 * Holds several resource providers, but closing it closes only the EventDatabase taken from
 * tertiaryResource and leaves every other field untouched.
 */
package app.core;

import java.io.Closeable;

public final class ClosableResourceHolder implements Closeable {
    public InstanceProvider resourceRef;
    public InstanceFactory primaryResource;
    public InstanceProvider secondaryResource;
    public InstanceSlot resourceSlot;
    public InstanceProvider tertiaryResource;
    public InstanceProvider auxiliaryResource;

    @Override
    public final void close() {
        ((EventDatabase) tertiaryResource.get()).close();
    }
}
