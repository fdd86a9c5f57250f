package app.core;

/**
 * The "new" red point on a home or tools tile: shown while enabled; count is the red-point key
 * that AppSettings.clearRedPoint records once the tile is tapped.
 */
public final class BadgeState {
    public boolean enabled;
    public int count;
}
