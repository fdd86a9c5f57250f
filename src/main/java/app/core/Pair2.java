package app.core;

import java.util.Objects;

/**
 * Container to ease passing around a tuple of two objects. This object provides a sensible
 * implementation of equals(), returning true if equals() is true on each of the contained
 * objects.
 */
public final class Pair2 {
    public final Object first;
    public final Object second;

    public Pair2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Checks the equality of the two objects against each other pair-wise.
     * @param o the other pair
     * @return whether the two pairs are equal
     */
    @Override
    public final boolean equals(Object o) {
        // Only another Pair2 can be equal; null fails this test too.
        if (!(o instanceof Pair2)) {
            return false;
        }
        Pair2 p = (Pair2) o;
        return Objects.equals(p.first, first) && Objects.equals(p.second, second);
    }

    @Override
    public final int hashCode() {
        // XOR of element hashes, with null counting as 0. Equal pairs hash alike, but (a, b) and
        // (b, a) always collide.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    @Override
    public final String toString() {
        return "Pair{" + first + " " + second + "}";
    }
}
