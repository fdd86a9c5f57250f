/*
 * Unit marker value. All UnitMarker instances compare equal and share one hash, and self() always
 * returns INSTANCE.
 */
package app.core;

public final class UnitMarker extends AbstractUnit {
    public static final UnitMarker INSTANCE = new UnitMarker();

    @Deprecated
    public UnitMarker() {
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof UnitMarker;
    }

    @Override
    public final int hashCode() {
        return UnitMarker.class.hashCode();
    }

    @Override
    public UnitMarker self() {
        return INSTANCE;
    }
}
