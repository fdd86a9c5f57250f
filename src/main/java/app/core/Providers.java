package app.core;

/** Providers of the split-install object graph: scoped(p) builds p's component once and then hands out that one. */
public final class Providers {
    private Providers() {
    }

    public static ComponentFactory2 scoped(ComponentFactory2 factory) {
        return factory instanceof Scoped ? factory : new Scoped(factory);
    }

    /** Builds its component on the first get() (once, even when threads race) and keeps it. */
    static final class Scoped implements ComponentFactory2 {
        private static final Object UNSET = new Object();
        private ComponentFactory2 factory;
        private volatile Object instance = UNSET;

        Scoped(ComponentFactory2 factory) {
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
