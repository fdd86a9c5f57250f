/*
 * A ConstraintState that carries an int reason, and its equality, hash and text all come from the
 * reason alone.
 */
package app.core;

public final class ConstraintsNotMet extends ConstraintState {
    public final int reason;

    public ConstraintsNotMet(int reason) {
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConstraintsNotMet)) {
            return false;
        }
        ConstraintsNotMet other = (ConstraintsNotMet) o;
        return reason == other.reason;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the reason itself, so equal reasons give equal hashes.
        return Integer.hashCode(reason);
    }

    @Override
    public final String toString() {
        return StringBuilderUtils.appendWithSuffix(new StringBuilder("ConstraintsNotMet(reason="), reason, ')');
    }
}
