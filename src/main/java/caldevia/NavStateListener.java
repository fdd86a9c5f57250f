/*
 * Hears whether the player's list has an entry before and after the one playing.
 */
package caldevia;

public interface NavStateListener {
    void updateNavState(boolean hasPrevious, boolean hasNext);
}
