package app.core;

/** Providers of the split-install object graph: scoped(p) builds p's component once and then hands out that one. */
public final class Providers {
    private Providers() {
    }

    public static ComponentProvider scoped(ComponentProvider factory) {
        return factory instanceof Scoped ? factory : new Scoped(factory);
    }

    /** Builds its component on the first get() (once, even when threads race) and keeps it. */
    static final class Scoped implements ComponentProvider {
        private static final Object UNSET = new Object();
        private ComponentProvider factory;
        private volatile Object instance = UNSET;

        Scoped(ComponentProvider factory) {
            this.factory = factory;
        }

        @Override
        public Object get() {
            Object result = instance;
            if (result == UNSET) {
                synchronized (this) {
                    result = instance;
                    if (result == UNSET) {
                        result = factory.get();
                        instance = result;
                        factory = null;
                    }
                }
            }
            return result;
        }
    }
}
