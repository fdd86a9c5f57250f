/*
 * Immutable holder that groups a primary, a secondary and a tertiary configuration so they travel
 * as one value.
 */
package app.core;

public final class ConfigBundle {
    public final PrimaryConfig first;
    public final SecondaryConfig second;
    public final TertiaryConfig third;
    public ConfigBundle(PrimaryConfig a, SecondaryConfig b, TertiaryConfig c) {
        this.first = a;
        this.second = b;
        this.third = c;
    }
}
