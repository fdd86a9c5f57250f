/*
 * Pairs a raw class with a ComponentFactory. Both fields are final and are set only in the
 * constructor.
 */
package app.core;

/** @noinspection ALL*/
public final class ClassKeyedFactory {
    public final ComponentFactory factory;
    /**
     * @noinspection rawtypes*/
    public final Class type;
    /**
     * @noinspection rawtypes*/
    public ClassKeyedFactory(Class type, ComponentFactory factory)
    {
        this.factory = factory;
        this.type = type;
    }
}
