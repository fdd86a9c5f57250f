/*
 * Abstract ElementBase subclass that passes null to its parent and shares one static companion
 * instance.
 */
package app.core;

public abstract class BaseDispatcher extends ElementBase {
    public static final BaseDispatcherCompanion DEFAULT_DISPATCHER = new BaseDispatcherCompanion(null);

    protected BaseDispatcher() {
        super(null);
    }
}
