package app.core;

/** What a ServiceLocator knows of a registered type. */
public final class TypeInfo {
    public final Class<?> type;

    public TypeInfo(Class<?> type) {
        this.type = type;
    }
}
